// Stand-in for AndroidPdfViewer (its pdfium renderer is native code that cannot run here). Told when another page is shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
