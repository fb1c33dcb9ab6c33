package com.belnerex.mobile.genset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsManifestVersionAndVendorLinkOpensBrowser() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        activity.findViewById(R.id.copyright).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse("http://www.vendor.example"), intent.getData());
    }

    @Test
    public void licenseButtonAsksPermissionThenCopiesLanguagePdfAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saved before the activity is built so that the Turkish file name checked below is the
        // one chosen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "tr").commit();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        File pdf = new File(Environment.getExternalStorageDirectory(), "TR_EMKO_Terms_of_Use_End_UserAgreement.pdf");

        activity.findViewById(R.id.lc_button).performClick();
        ShadowActivity.PermissionsRequest istek = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, istek.requestCode);
        assertTrue(java.util.Arrays.asList(istek.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric records the permission request as a started activity; taking it here leaves
        // the PDF viewer intent as the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Without the permission, nothing is written yet.
        assertFalse(pdf.exists());

        // The shadow grants the permissions, and the callback is then called by hand, because
        // Robolectric does not deliver the result itself.
        shadowOf(app).grantPermissions(istek.requestedPermissions);
        activity.onRequestPermissionsResult(istek.requestCode, istek.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        try (InputStream asset = app.getAssets().open("TR_EMKO_Terms_of_Use_End_UserAgreement.pdf")) {
            // Compares the copy with the asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(pdf.toPath()));
        }

        // With the permission now held, the tap goes straight to opening the PDF.
        activity.findViewById(R.id.lc_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/pdf", intent.getType());
        assertEquals(Uri.fromFile(pdf), intent.getData());

        // A copy deleted since is made again before the viewer opens it.
        assertTrue(pdf.delete());
        activity.findViewById(R.id.lc_button).performClick();
        assertTrue(pdf.exists());
        assertEquals(Uri.fromFile(pdf), shadowOf(activity).getNextStartedActivity().getData());
    }
}
