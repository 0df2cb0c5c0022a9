// Stand-in for the android-pdfview library, which is not served: told when a document is loaded.
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
