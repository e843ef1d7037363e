// Stand-in for AndroidPdfViewer (its pdfium renderer is native code that cannot run here). Told how far the pages are scrolled.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
