// Stand-in for PRDownloader (com.downloader, not served): why a download failed (Error).
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "download error: " + message;
    }
}
