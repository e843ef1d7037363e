// Stand-in for PRDownloader (com.downloader, not served): told when a download is cancelled (OnCancelListener).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
