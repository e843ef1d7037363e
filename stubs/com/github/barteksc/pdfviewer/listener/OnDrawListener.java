// Stand-in for AndroidPdfViewer (its pdfium renderer is native code that cannot run here). Draws over a shown page.
package com.github.barteksc.pdfviewer.listener;

public interface OnDrawListener {
    void onLayerDrawn(android.graphics.Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
