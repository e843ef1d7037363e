// Stand-in for the YouTube Android Player API (not served; the video service is outside). The activity a YouTubePlayerView lives in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
