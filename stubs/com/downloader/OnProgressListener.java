// Stand-in for PRDownloader (com.downloader, not served): told how far a download has come (OnProgressListener).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
