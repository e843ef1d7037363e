// Stand-in for PRDownloader (com.downloader, not served): told how a download ended (OnDownloadListener).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
