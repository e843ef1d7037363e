/*
 * Callbacks through which AudioPresenter pushes recording and playback state to the screen:
 * player, file name and length, live amplitude, and start, pause, resume and stop events.
 */
package competent.groove.feetport.ui.audio.view;

import android.media.MediaPlayer;

import competent.groove.feetport.ui.base.MvpView;

public interface AudioView extends MvpView {
    void showPlayer(MediaPlayer player);

    void onPlayStarted();

    void setFileLength(long length);

    void showFileName(String filename);

    void onRecordingStarted();

    void showAmplitude(int amp);

    void onStopped();

    void onPaused();

    void onResumed();
}
