/*
 * A camera capture button that cycles between taking a photo, starting a recording and stopping
 * it, and tells a listener about each step. This class attaches its own click handler only in
 * setUp (also reached through setup and setRecordListener), which stores the mode and listener,
 * sets the round background and draws the first icon. Each accepted click reads recordState, may
 * play a MediaActionSound, moves the state, notifies the listener and then redraws the icon
 * through refreshIcon. The sound player is created on first use and released when the view leaves
 * the window.
 */
package competent.groove.feetport.ui.video.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaActionSound;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.feetport.bsnl.sfas.salesport.R;

import timber.log.Timber;
import io.github.memfis19.annca.internal.utils.Utils;

public final class RecordButton extends AppCompatImageButton {
    private final Context context;
    private RecordButtonListener recordListener;
    /**
     * Holds one of STATE_TAKE_PHOTO, STATE_STOP or STATE_RECORDING; it is written by
     * setMediaAction, setRecordState and the start and stop methods.
     */
    private int recordState;
    /**
     * Starts true; on API levels above 15 it decides whether a click plays a MediaActionSound
     * before the listener is called.
     */
    private boolean soundOn= true;
    /**
     * Created lazily by getMediaActionSound and cleared in onDetachedFromWindow, so a click after
     * reattaching builds a fresh player.
     */
    private MediaActionSound actionSound;

    private final Drawable takePhotoDrawable;
    private final Drawable startVideoDrawable;
    private final Drawable stopDrawable;

    /**
     * Both values are in dp and are converted to pixels by setIconPadding; the stop icon gets the
     * larger inset.
     */
    private final int largePadding = 18;
    private final int smallPadding = 8;

    /**
     * Refresh the icon based on recordState
     */
    private void refreshIcon() {
        // media action 100 is video, anything else shows the photo icon
        if (100 == mediaAction) {
            switch (recordState) {
                case STATE_STOP:
                    setImageDrawable(startVideoDrawable);
                    setIconPadding(smallPadding);
                    break;
                case STATE_RECORDING:
                    setImageDrawable(stopDrawable);
                    setIconPadding(largePadding);
                    break;
            }
        } else {
            // Any mode other than 100, including the default 101, shows the photo icon whatever
            // recordState holds.
            setImageDrawable(takePhotoDrawable);
            setIconPadding(smallPadding);
        }
    }

    private void startRecording() {
       
        // 2 is STATE_RECORDING; the state is set before the callback, so getRecordState inside
        // onStartRecording already reports recording.
        recordState = 2;
        if (recordListener != null) recordListener.onStartRecording();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startRecordingWithSound(MediaActionSound mediaActionSound) {
        Timber.d("RecordBtn is sound on current state startRecording "+ isSoundOn());
        // The sound plays before the state change and the callback.
        mediaActionSound.play(MediaActionSound.START_VIDEO_RECORDING);
        startRecording();
    }

    private void stopRecording() {
       
        // 1 is STATE_STOP, set before onStopRecording runs, so the next click starts a new
        // recording.
        recordState = 1;
        if (recordListener != null) recordListener.onStopRecording();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopRecordingWithSound(MediaActionSound mediaActionSound) {
        Timber.d("RecordBtn is sound on current state stopRecording "+isSoundOn());
        mediaActionSound.play(MediaActionSound.STOP_VIDEO_RECORDING);
        stopRecording();
    }

    private void takePhoto() {
        // A photo leaves recordState unchanged, so the button stays ready for the next shot.
        if (recordListener != null) recordListener.onTakePhoto();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void takePhotoWithSound(MediaActionSound mediaActionSound) {
        mediaActionSound.play(MediaActionSound.SHUTTER_CLICK);
        takePhoto();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MediaActionSound getMediaActionSound() {
        // One player is reused for every sound until onDetachedFromWindow releases it.
        if (actionSound == null) actionSound = new MediaActionSound();
        return actionSound;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This uses the same API gate as the click handler, which is the only caller that creates
        // a player.
        if (actionSound != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            actionSound.release();
            actionSound = null;
        }
    }

    /**
     * Applies the same inset on all four sides after Utils.convertDipToPixels turns the dp value
     * into pixels for this context.
     */
    private void setIconPadding(int paddingInDp) {
        int padding = Utils.convertDipToPixels(context, paddingInDp);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Record button listener to the outside world, used to process operation transactions
     */
    public static interface RecordButtonListener {
        public void onStartRecording();
        public void onStopRecording();
        public void onTakePhoto();
    }

    public static final int STATE_TAKE_PHOTO = 0; // Normal state, can take photos and videos
    public static final int STATE_STOP = 1; // The photo is in the observer state, you can toggle the photo and you can start shooting
    public static final int STATE_RECORDING = 2; // Recording status, you can stop shooting

    /**
     * Starts as 101, which setMediaAction treats as photo mode, until setUp or setMediaAction
     * changes it.
     */
    private int mediaAction = 101;

    /**
     * setMediaAction runs first, so the state and icon are reset before the new listener is
     * stored. Calling this again installs a new click handler, which also resets the one-second
     * debounce.
     */
    public final void setUp(int mediaActionMode, RecordButtonListener recordButtonListener) {
        setMediaAction(mediaActionMode);
        this.recordListener= recordButtonListener;
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            setBackground(ContextCompat.getDrawable(context, R.drawable.circle_frame_background));

        } else {
            setBackgroundDrawable(
                    ContextCompat.getDrawable(context, R.drawable.circle_frame_background));
        }
        refreshIcon();

        setOnClickListener(new DebounceClickListener());
        // This turns off the platform click sound so it does not overlap the MediaActionSound
        // cues.
        setSoundEffectsEnabled(false);
        setIconPadding(smallPadding);
    }

    /** The camera screens' names for setUp. */
    public final void setup(int mediaActionMode, RecordButtonListener recordButtonListener) {
        setUp(mediaActionMode, recordButtonListener);
    }

    /**
     * Despite its name, this also resets the media action and state through setUp.
     */
    public final void setRecordListener(int mediaActionMode, RecordButtonListener recordButtonListener) {
        setUp(mediaActionMode, recordButtonListener);
    }

    /**
     * A click is ignored unless at least 1000 ms have passed since the last accepted one. For
     * example, clicks at 0, 400 and 1200 ms after the first one lead to the first and third being
     * handled. Because lastClickTime starts at 0, the first click is always accepted.
     */
    private final class DebounceClickListener implements OnClickListener {
        private long lastClickTime;

        @Override
        public void onClick(View view) {
            if (System.currentTimeMillis() - lastClickTime >= 1000L) {
                lastClickTime = System.currentTimeMillis();
                // Above API 15 each transition may play a sound; older devices take the same
                // transitions with no sound.
                if(Build.VERSION.SDK_INT >Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                    // TAKE_PHOTO leads to onTakePhoto, STOP leads to onStartRecording and
                    // RECORDING leads to onStopRecording.
                    if(STATE_TAKE_PHOTO==getRecordState()){

                        if(isSoundOn()){
                            takePhotoWithSound(getMediaActionSound());
                        }else{
                            takePhoto();
                        }
                    }else if(STATE_STOP== getRecordState()){
                        Timber.d("RecordBtn is sound on current state  "+ isSoundOn());
                        if(isSoundOn()){
                            MediaActionSound mediaActionSound = getMediaActionSound();
                            Timber.d("RecordBtn is sound on current state if  "+ isSoundOn());

                            startRecordingWithSound(mediaActionSound);
                        }else{
                            Timber.d("RecordBtn is sound on current state  else "+ isSoundOn());
                            startRecording();
                        }

                    }else if(STATE_RECORDING == getRecordState()){
                        Timber.d("RecordBtn is sound on current stop state  "+ isSoundOn());
                        if(isSoundOn()){
                            MediaActionSound mediaActionSound = getMediaActionSound();
                            stopRecordingWithSound(mediaActionSound);
                            Timber.d("RecordBtn is sound on current stop state if "+ isSoundOn());
                        }else{
                            Timber.d("RecordBtn is sound on current stop state else "+ isSoundOn());
                            stopRecording();
                        }

                    }
                }else{
                    if(STATE_TAKE_PHOTO== getRecordState()){
                        takePhoto();
                    }else if(STATE_STOP== getRecordState()){
                        startRecording();
                    }else if(STATE_RECORDING== getRecordState()){
                        stopRecording();
                    }
                }

                // The icon is redrawn after any handled click, so it shows the state the next
                // click will act on.
                refreshIcon();
            }

        }
    }
    /**
     * This replaces only the listener; the mode, the state and the click handler stay as they are.
     */
    public final void setRecordButtonListener(RecordButtonListener recordButtonListener) {
        this.recordListener = recordButtonListener;
    }


    public final void setMediaAction(int mediaActionMode) {
        this.mediaAction = mediaActionMode;
        // media action 101 is photo mode
        recordState = 101 == this.mediaAction ? STATE_TAKE_PHOTO : STATE_STOP;
        // A mode change always resets the state, for example setMediaAction(100) gives STATE_STOP
        // and shows the start-video icon.
        setRecordState(recordState);
        refreshIcon();
    }


    /**
     * The value is stored as given, without checking it against the three state constants.
     */
    public final void setRecordState(int recordState) {
        this.recordState = recordState;
        refreshIcon();
    }


    /**
     * The three icons are loaded once here, and the context is kept for later dp conversion and
     * the background lookup.
     */
    public RecordButton(Context context1, AttributeSet attributeSet,  int i) {
        super(context1,  attributeSet, i);
        this.context = context1;
        startVideoDrawable = ContextCompat.getDrawable(context1, R.drawable.start_video_record_button);
        takePhotoDrawable = ContextCompat.getDrawable(context1, R.drawable.take_photo_button);
        stopDrawable = ContextCompat.getDrawable(context1, R.drawable.stop_button_background);
    }



    public RecordButton(Context context1, AttributeSet attributeSet) {
        this(context1, attributeSet, 0);
    }

    public final boolean isSoundOn() {
         return soundOn; }

    /**
     * This sets the same flag as set_sound but also logs the new value.
     */
    public final void setIs_sound(boolean soundOn) {
        this.soundOn = soundOn;
         Timber.d("RecordBtn is sound on setIs_sound "+ soundOn);

      }

    public final void set_sound(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public final int getRecordState() {
        return this.recordState;
    }

}
