// Stand-in for PRDownloader (com.downloader, not served): told when a download starts (OnStartOrResumeListener).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
