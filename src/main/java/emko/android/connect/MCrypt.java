package emko.android.connect;

/**
 * LicenseActivity only makes one of these; nothing is encrypted through it.
 */
public class MCrypt {

    /**
     * Holds no state; the constructor does nothing.
     */
    public MCrypt() {
    }
}
