// Stand-in for the YouTube Android Player API (not served; the video service is outside). No video is fetched: the view shows which video is
// loaded, and a loaded video counts as playing until the view is detached (then it stops).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlaybackEventListener listener;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        main.post(() -> listener.onInitializationSuccess(this, this, false));
    }

    @Override
    public void loadVideo(String videoId) {
        setText("Video " + videoId);
        main.post(() -> {
            playing = true;
            if (listener != null) listener.onPlaying();
        });
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playing && listener != null) listener.onStopped();
        playing = false;
    }
}
