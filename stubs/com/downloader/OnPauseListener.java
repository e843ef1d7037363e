// Stand-in for PRDownloader (com.downloader, not served): told when a download pauses (OnPauseListener).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
