// Stand-in for the android-pdfview library's OnPageChangeListener, which no registry serves:
// only what this app calls.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
