// Stand-in for AndroidPdfViewer (its pdfium renderer is native code that cannot run here). Told when the document is open.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
