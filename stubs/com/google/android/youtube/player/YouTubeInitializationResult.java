// Stand-in for the YouTube Android Player API (not served; the video service is outside). Why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INTERNAL_ERROR
}
