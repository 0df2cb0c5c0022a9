// Stand-in for the android-pdfview library, which is not served: told which page is shown.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
