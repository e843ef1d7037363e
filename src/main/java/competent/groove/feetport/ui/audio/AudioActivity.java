/*
 * Drives a screen that records or plays back one audio clip, identified by a task id and column
 * name, described by an AudioDataModel passed in through the intent. onCreate binds the views,
 * injects and attaches the AudioPresenter, then setupViews applies the model's colours, checks the
 * microphone and storage permissions and starts recording or playback according to the model's
 * action. The presenter reports back through the AudioView callbacks, which swap the two buttons'
 * labels, colours and visibility, switch between the amplitude view and the playback visualizer,
 * and drive the chronometer. The button labels double as the screen's state: onClick compares them
 * with string resources to choose the presenter call. Leaving through back or home goes through
 * confirmExit and saveAndFinish, which return the updated model as an OK result.
 */
package competent.groove.feetport.ui.audio;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chibde.visualizer.LineBarVisualizer;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.audio.model.AudioDataModel;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;
import competent.groove.feetport.ui.audio.view.AudioView;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.audio.AudioVisualizerView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.DialogActions;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Inject;

public final class AudioActivity extends BaseActivity implements AudioView {

    /**
     * Both entries must be granted; onRequestPermissionsResult expects exactly two results for
     * this array and accepts only when both are granted.
     */
    private static final String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Chronometer offset in milliseconds, stored as base minus now (zero or negative), captured on
     * pause or stop and added back to the current time to restore the displayed value.
     */
    private long elapsedTime;
    /**
     * Clip length in the same base-minus-now form; 0 means no length is known yet, which makes
     * onStopped take the length from the chronometer and save it. Set by setFileLength and cleared
     * when a new recording starts.
     */
    private long totalDuration;
    /**
     * True from onRecordingStarted until onStopped or onPlayStarted; confirmExit uses it to decide
     * whether to stop the recorder and ask about saving.
     */
    private boolean recording;
    /**
     * Set by showPlayer and onStopped, cleared by onPlayStarted; when true, saveAndFinish reports
     * action play together with the duration, otherwise action record.
     */
    private boolean playing;
    /**
     * Null until setupViews reads it from the intent; the callbacks dereference it inside try
     * blocks, so a missing extra shows up as logged exceptions there.
     */
    private AudioDataModel audioModel;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btn_pause)
    public Button btn_pause;
    @BindView(R.id.btn_stop)
    public Button btn_stop;
    @BindView(R.id.seekBar)
    public SeekBar seekbar;
    @BindView(R.id.recordProgressBar)
    public ProgressBar recordProgressBar;
    @BindView(R.id.file_length_text_view)
    public TextView file_length_text_view;
    @BindView(R.id.chronometer)
    public Chronometer chronometer;
    @BindView(R.id.play_seekBar_layout)
    public LinearLayout play_seekBar_layout;
    @BindView(R.id.current_progress_text_view)
    public TextView current_progress_text_view;
    @BindView(R.id.visualizer)
    public LineBarVisualizer visualizer;
    @BindView(R.id.audio_visualizer)
    public AudioVisualizerView audio_visualizer;
    @BindView(R.id.layout_audio_wrapper)
    public RelativeLayout layout_audio_wrapper;
    /**
     * Set by showFileName and copied into the model by saveAndFinish.
     */
    private String fileName;
    @Inject
    public AudioPresenter mPresenter;
    @Inject
    public PrefsDataManager prefsDataManager;


    public final AudioVisualizerView getAudioVisualizer() {
        return this.audio_visualizer;
    }



    public final Button getBtnPause() {
        return this.btn_pause;
    }

    public final Button getBtnStop() {
        return this.btn_stop;
    }

    public final Chronometer getChronometer() {
        return this.chronometer;
    }

    /**
     * Called when playback begins with the prepared MediaPlayer: replaces the seek bar layout and
     * the recording amplitude view with a line-bar visualizer fed by that player, restarts the
     * chronometer from zero, and relabels the buttons Pause and Stop so onClick routes them to
     * pausePlayback and stopRecording.
     */
    @Override
    public void showPlayer(MediaPlayer mediaPlayer) {
        try {
            this.playing = true;
            LinearLayout linearLayout = getPlaySeekBarLayout();
            linearLayout.setVisibility(View.GONE);
            LineBarVisualizer visualizer2 = getVisualizer();
            visualizer2.setVisibility(View.VISIBLE);
            AudioVisualizerView audioVisualizer = getAudioVisualizer();
            audioVisualizer.setVisibility(View.GONE);
            LineBarVisualizer visualizer3 = getVisualizer();

            // Color.parseColor throws IllegalArgumentException on a malformed colour string; the
            // catch below then leaves the rest of the chronometer and button setup undone.
            visualizer3.setColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
            getVisualizer().setBackgroundColor(getResources().getColor(R.color.colorWhite));
            getVisualizer().setDensity(70.0f);
            getVisualizer().setPlayer(mediaPlayer);
            // Playback restarts timing from zero, so any offset left from an earlier pause is
            // discarded.
            this.elapsedTime = 0;
            Chronometer chronometer2 = getChronometer();
            chronometer2.setBase(SystemClock.elapsedRealtime());
            Chronometer chronometer3 = getChronometer();
            chronometer3.start();
            Chronometer chronometer4 = getChronometer();

            chronometer4.setTextColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
            Button btnPause = getBtnPause();
            btnPause.setText("" + getText(R.string.text_pause));
            Button btnPause2 = getBtnPause();
            btnPause2.setTextColor(getResources().getColor(R.color.colorPurple));
            Button btnPause3 = getBtnPause();
            btnPause3.setVisibility(View.VISIBLE);
            Button btnStop = getBtnStop();
            btnStop.setText("" + getResources().getString(R.string.text_stop));
            Button btnStop2 = getBtnStop();
            btnStop2.setEnabled(true);
            Button btnStop3 = getBtnStop();
            btnStop3.setTextColor(getResources().getColor(R.color.colorRed));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public final RelativeLayout getLayoutAudioWrapper() {
        return this.layout_audio_wrapper;
    }

    /**
     * Appends one amplitude sample to the live waveform; invalidate forces a redraw so each sample
     * appears as it arrives.
     */
    @Override
    public void showAmplitude(int amplitude) {
        try {
            AudioVisualizerView audioVisualizerView = getAudioVisualizer();
            audioVisualizerView.addAmplitude(amplitude);
            getAudioVisualizer().invalidate();

        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }




    @NonNull
    public final AudioPresenter getAudioPresenter() {
        return this.mPresenter;
    }

    /**
     * Null until setupViews has read the intent extra.
     */
    @Nullable
    public final AudioDataModel getAudioModel() {
        return this.audioModel;
    }

    public final LinearLayout getPlaySeekBarLayout() {
        return this.play_seekBar_layout;
    }

    public final ProgressBar getRecordProgressBar() {
        return this.recordProgressBar;
    }

    public final LineBarVisualizer getVisualizer() {
        return this.visualizer;
    }

    /**
     * Called when recording or playback stops. It freezes the chronometer, then either records a
     * new clip's length or shows an already known one, and turns the buttons into Play and Delete.
     */
    @Override
    public void onStopped() {
        try {
            this.playing = true;
            this.recording = false;


            Chronometer chronometer2 = getChronometer();
            // The difference is base minus now, so elapsedTime is the negative of the elapsed
            // milliseconds. For example, base 10,000 and now 25,000 give -15,000, and setting the
            // base to now + elapsedTime later shows 15 s again.
            // While paused, the offset saved in onPaused is kept, because the stopped chronometer's
            // base no longer matches the recorded length.
            if (!getString(R.string.text_unpause).equalsIgnoreCase("" + getBtnPause().getText())) {
                this.elapsedTime = chronometer2.getBase() - SystemClock.elapsedRealtime();
            }
            Chronometer chronometer3 = getChronometer();
            chronometer3.stop();


            timber.log.Timber.d("total_time_duration *******  " + this.totalDuration);
            // Zero means the length is unknown, as right after a fresh recording: the captured
            // offset becomes the length, the chronometer is set to show it and the presenter saves
            // it. Example: elapsedTime -15,000 gives totalDuration -15,000 and a display of 00:15.
            // Otherwise the length set earlier through setFileLength is shown instead and nothing
            // is saved.
            if (this.totalDuration == 0) {
                this.totalDuration = this.elapsedTime;
                Chronometer chronometer4 = getChronometer();
                chronometer4.setBase(SystemClock.elapsedRealtime() + this.elapsedTime);

                timber.log.Timber.d("total_time_duration temp  *******  " + (SystemClock.elapsedRealtime() + this.elapsedTime));
                timber.log.Timber.d("total_time_duration total_time_duration  *******  " + this.totalDuration);

                Chronometer chronometer5 = getChronometer();
                timber.log.Timber.d("total_time_duration *******  " + chronometer5.getBase());
                timber.log.Timber.d("total_time_duration mili seconds min lngth **** " + 1000 * audioModel.getMinLength());
                timber.log.Timber.d("total_time_duration mili seconds max length **** " + 1000 * audioModel.getMaxLength());
                AudioPresenter presenter = getAudioPresenter();
                presenter.saveAudioDuration(audioModel.getTaskUnqId(), audioModel.getColName(), this.totalDuration);
            } else {
                timber.log.Timber.d("total_time_duration elsee  *******  " + this.totalDuration);
                Chronometer chronometer6 = getChronometer();
                chronometer6.setBase(SystemClock.elapsedRealtime() + this.totalDuration);
            }
            Chronometer chronometer6 = getChronometer();

            chronometer6.setTextColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
            Button btnPause = getBtnPause();
            btnPause.setText("" + getText(R.string.text_play));
            Button btnPause2 = getBtnPause();
            btnPause2.setTextColor(getResources().getColor(R.color.colorGreen));


            Button btnPause3 = getBtnPause();
            btnPause3.setVisibility(View.VISIBLE);
            // Clips in the read-only stage cannot be deleted, so the Delete button is greyed out
            // and disabled.
            if (audioModel.getStage() == AppConstants.getReadOnlyStage()) {
                Button btnStop = getBtnStop();
                btnStop.setEnabled(false);
                Button btnStop2 = getBtnStop();
                btnStop2.setTextColor(getResources().getColor(R.color.colorDisable));
            } else {
                Button btnStop3 = getBtnStop();
                btnStop3.setEnabled(true);
                getBtnStop().setTextColor(getResources().getColor(R.color.colorRed));
            }
            // From here the stop button reads Delete, so its next click takes the delete branch of
            // onClick.
            Button btnPause4 = getBtnStop();
            btnPause4.setText("" + getResources().getString(R.string.text_delete));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    /**
     * Saves the offset and stops the clock; the Unpause label it sets tells onStopped and
     * stopRecording to keep this offset rather than re-reading the frozen chronometer.
     */
    @Override
    public void onPaused() {
        try {
            Button btnPause = getBtnPause();
            btnPause.setText(getResources().getString(R.string.text_unpause));
            Chronometer chronometer2 = getChronometer();
            this.elapsedTime = chronometer2.getBase() - SystemClock.elapsedRealtime();
            Chronometer chronometer3 = getChronometer();
            chronometer3.stop();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Restores the clock from the saved offset so the paused span is not counted. Example: paused
     * at 15 s gives elapsedTime -15,000; resuming at elapsedRealtime 100,000 sets the base to
     * 85,000 and the display continues from 00:15.
     */
    @Override
    public void onResumed() {
        try {
            Button btnPause = getBtnPause();
            btnPause.setText(getResources().getString(R.string.text_pause));
            Chronometer chronometer2 = getChronometer();
            chronometer2.setBase(SystemClock.elapsedRealtime() + this.elapsedTime);
            Chronometer chronometer3 = getChronometer();
            chronometer3.start();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }


    public final Toolbar getToolbar() {
        return this.toolbar;
    }


    /**
     * Resets the screen to its starting state: both flags cleared, pause button relabelled Record,
     * stop button and both visualizers hidden, amplitude history cleared and the chronometer set
     * to zero without being started. With playing false, saveAndFinish will report action record.
     */
    @Override
    public void onPlayStarted() {
        try {
            this.recording = false;
            this.playing = false;
            Button btnPause = getBtnPause();
            btnPause.setText(getString(R.string.text_record));
            Button btnPause2 = getBtnPause();
            btnPause2.setTextColor(getResources().getColor(R.color.colorGreen));
            Button btnStop = getBtnStop();
            btnStop.setVisibility(View.GONE);
            Chronometer chronometer2 = getChronometer();
            chronometer2.setBase(SystemClock.elapsedRealtime());
            AudioVisualizerView audioVisualizer = getAudioVisualizer();
            audioVisualizer.clear();
            AudioVisualizerView audioVisualizer2 = getAudioVisualizer();
            audioVisualizer2.setVisibility(View.GONE);
            LineBarVisualizer visualizer2 = getVisualizer();
            visualizer2.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    /**
     * Shows the recording layout and starts the clock from zero. Pausing is offered only on
     * Android 7.0 (API 24) and later; on older versions the pause button is hidden, so a recording
     * there can only be stopped.
     */
    @Override
    public void onRecordingStarted() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Button btnPause = getBtnPause();
                btnPause.setText(getResources().getString(R.string.text_pause));
                btnPause.setVisibility(View.VISIBLE);
            } else {
                Button btnPause2 = getBtnPause();
                btnPause2.setVisibility(View.GONE);
            }
            this.recording = true;
            Button btnStop = getBtnStop();
            btnStop.setText("" + getResources().getString(R.string.text_stop));
            Button btnStop2 = getBtnStop();
            btnStop2.setTextColor(getResources().getColor(R.color.colorRed));
            Button btnStop3 = getBtnStop();
            btnStop3.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = getPlaySeekBarLayout();
            linearLayout.setVisibility(View.GONE);
            LineBarVisualizer visualizer2 = getVisualizer();
            visualizer2.setVisibility(View.GONE);
            AudioVisualizerView audioVisualizer = getAudioVisualizer();
            audioVisualizer.setVisibility(View.VISIBLE);
            AudioVisualizerView audioVisualizer2 = getAudioVisualizer();

            audioVisualizer2.setColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
            this.elapsedTime = 0;
            // Clearing totalDuration makes the next onStopped treat the clip as new and save its
            // measured length.
            this.totalDuration = 0;
            Chronometer chronometer2 = getChronometer();
            chronometer2.setBase(SystemClock.elapsedRealtime());
            Chronometer chronometer3 = getChronometer();
            chronometer3.start();
            Chronometer chronometer4 = getChronometer();

            chronometer4.setTextColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Only stored here; the name reaches the caller through saveAndFinish.
     */
    @Override
    public void showFileName(String fileName) {
        try {
            this.fileName = fileName;
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }


    /**
     * A non-zero value keeps onStopped from overwriting and re-saving the duration; onStopped
     * shows this value instead.
     */
    @Override
    public void setFileLength(long fileLength) {
        try {
            this.totalDuration = fileLength;
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Captures the running offset unless paused, logs it against the model's minimum length, and
     * asks the presenter to stop; the visible changes follow when the presenter calls back.
     */
    private final void stopRecording() {
        try {
            Chronometer chronometer2 = getChronometer();
            // Same paused check as in onStopped: while paused, the offset saved by onPaused is the
            // one that matches the recorded length.
            if (!getString(R.string.text_unpause).equalsIgnoreCase("" + getBtnPause().getText())) {
                this.elapsedTime = chronometer2.getBase() - SystemClock.elapsedRealtime();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("audioLength ");
            sb.append(this.elapsedTime);
            sb.append(" min length ");

            sb.append(audioModel.getMinLength());
            timber.log.Timber.d(sb.toString());
            AudioPresenter presenter = getAudioPresenter();
            presenter.stop();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Writes the outcome into the model and hands it back to the caller under the same extra key
     * it arrived with. When playing is set, the action becomes play and the duration is stored as
     * the string form of totalDuration; otherwise the action is record and no duration is written.
     */
    private final void saveAndFinish() {
        try {
            if (this.playing) {
                audioModel.setAction(getString(R.string.text_play));
                audioModel.setAudioTimeDuration("" + this.totalDuration);
            } else if (!this.playing) {
                audioModel.setAction(getString(R.string.text_record));
            }
            audioModel.setFileName(this.fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        timber.log.Timber.d("onBack model value " + audioModel.getAction());

        Intent intent = getIntent();
        intent.putExtra(AppConstants.getAudioModelExtraKey(), audioModel);
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        finish();
    }

    /**
     * Runtime permissions exist only from Android 6.0 (API 23); below that the install-time grant
     * is enough. From API 23 on, it returns false at the first entry whose check is not 0, which
     * is PERMISSION_GRANTED.
     */
    private final boolean hasPermissions() {
        boolean granted = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] permissions = audioPermissions;
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (ContextCompat.checkSelfPermission(this, permissions[i]) != 0) {
                granted = false;
                break;
            } else {
                i++;
            }
        }
        return granted;
    }

    /**
     * Reads the model, themes the screen with its colours, sets the title from the model's label
     * name, and then either requests permissions or starts the model's action.
     */
    private final void setupViews() {
        try {
            this.audioModel = (AudioDataModel) getIntent().getParcelableExtra(AppConstants.getAudioModelExtraKey());

            // Theming has its own try so a bad colour string or a background that is not a
            // GradientDrawable does not prevent the recording or playback start below.
            try {
                Toolbar toolbar2 = getToolbar();
                Drawable navigationIcon = toolbar2.getNavigationIcon();

                // These model colours are applied after onCreate's theme colours, so they override
                // them on the toolbar, navigation icon and status bar.
                int parseColor = Color.parseColor(audioModel.getPrimaryDarkColor());
                navigationIcon.setColorFilter(parseColor, PorterDuff.Mode.SRC_ATOP);
                Toolbar toolbar3 = getToolbar();
                toolbar3.setTitleTextColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
                getToolbar().setBackgroundColor(Color.parseColor(audioModel.getPrimaryColor()));
                // Status bar colouring needs API 21; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
                // and the translucent flag cleared for setStatusBarColor to take effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(Color.parseColor(audioModel.getPrimaryDarkColor()));
                }
                ProgressBar recordProgressBar2 = getRecordProgressBar();
                // getCurrent picks the drawable for the bar's current state; the cast throws
                // ClassCastException if the layout uses another drawable type, which the catch
                // below absorbs.
                GradientDrawable gradientDrawable = (GradientDrawable) recordProgressBar2.getBackground().getCurrent();

                gradientDrawable.setStroke(2, Color.parseColor(audioModel.getPrimaryDarkColor()));
                ProgressBar recordProgressBar3 = getRecordProgressBar();
                GradientDrawable gradientDrawable2 = (GradientDrawable) recordProgressBar3.getProgressDrawable().getCurrent();

                gradientDrawable2.setStroke(2, Color.parseColor(audioModel.getPrimaryDarkColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ActionBar supportActionBar = getSupportActionBar();

                supportActionBar.setTitle("" + this.audioModel.getAudioLabelName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without permissions nothing starts here; onRequestPermissionsResult repeats the same
            // action dispatch once both are granted. An action matching neither label starts
            // nothing.
            if (!hasPermissions()) {
                requestPermissions();
            } else if (getString(R.string.text_record).equalsIgnoreCase(audioModel.getAction())) {
                AudioPresenter presenter = getAudioPresenter();
                String taskUnqId = audioModel.getTaskUnqId();
                String colName = audioModel.getColName();
                presenter.startRecording(taskUnqId, colName);
            } else if (getString(R.string.text_play).equalsIgnoreCase(audioModel.getAction())) {
                AudioPresenter presenter2 = getAudioPresenter();
                String taskUnqId2 = audioModel.getTaskUnqId();
                String colName2 = audioModel.getColName();
                presenter2.playRecordedFile(taskUnqId2, colName2);
            }
        } catch (Exception e13) {
            e13.printStackTrace();
        }
    }

    /**
     * Request code 100 must match the check in onRequestPermissionsResult.
     */
    private final void requestPermissions() {
        ActivityCompat.requestPermissions(this, audioPermissions, 100);
    }

    /**
     * Stops an ongoing recording and asks whether to keep it before leaving; when not recording it
     * returns the model at once.
     */
    private final void confirmExit() {
        try {
            if (this.recording) {
                AudioPresenter presenter = getAudioPresenter();
                presenter.stop();
                CustomAlerts.Companion.showAlert(this, "", getString(R.string.title_alert_save_audio), new DialogActions() {
                    @Override
                    public void onAction(String action, String value, Dialog dialog) {
                        try {
                            // Both answers finish the screen; cancel first calls playRecording for
                            // the task and column, the same call the Delete button makes.
                            if ("ok".equalsIgnoreCase(action)) {
                                saveAndFinish();
                            } else if ("cancel".equalsIgnoreCase(action)) {
                                AudioPresenter presenter = getAudioPresenter();
                                AudioDataModel model = getAudioModel();
                                String taskUnqId = model.getTaskUnqId();
                                AudioDataModel model1 = getAudioModel();
                                presenter.playRecording(taskUnqId, model1.getColName());
                                saveAndFinish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                saveAndFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Does not call super; the screen closes through confirmExit and saveAndFinish so the result
     * is set first.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Dispatches on the clicked button's current label, compared case-insensitively with string
     * resources, so every callback that sets these labels must use the same resources. Pause
     * pauses, Unpause resumes, Record starts recording, Play plays the saved file; on the other
     * button, Stop stops and Delete calls playRecording.
     */
    @OnClick({R.id.btn_pause, R.id.btn_stop})
    public final void onClick(@NonNull View view) {

        try {
            int id = view.getId();
            boolean noMinLength = false;
            String buttonText = null;
            switch (id) {

                case R.id.btn_pause:
                    buttonText = "" + ((Button) view).getText();
                    if (getString(R.string.text_pause).equalsIgnoreCase(buttonText)) {
                        AudioPresenter presenter = getAudioPresenter();
                        presenter.pausePlayback();
                        break;
                    } else {
                        if (getString(R.string.text_unpause).equalsIgnoreCase(buttonText)) {
                            AudioPresenter presenter2 = getAudioPresenter();
                            presenter2.resumePlayback();
                        } else if (getString(R.string.text_record).equalsIgnoreCase(buttonText)) {
                            AudioPresenter presenter3 = getAudioPresenter();
                            String taskUnqId = audioModel.getTaskUnqId();
                            String colName = audioModel.getColName();
                            presenter3.startRecording(taskUnqId, colName);
                        } else {
                            if (getString(R.string.text_play).equalsIgnoreCase(buttonText)) {
                                AudioPresenter presenter4 = getAudioPresenter();
                                String taskUnqId2 = audioModel.getTaskUnqId();
                                String colName2 = audioModel.getColName();
                                presenter4.playRecordedFile(taskUnqId2, colName2);
                            }
                        }
                        break;
                    }
                case R.id.btn_stop:
                    buttonText = "" + ((Button) view).getText();
                    if (getString(R.string.text_stop).equalsIgnoreCase(buttonText)) {
                        stopRecording();
                    } else {
                        if (getString(R.string.text_delete).equalsIgnoreCase(buttonText)) {
                            AudioPresenter presenter5 = getAudioPresenter();
                            String taskUnqId3 = audioModel.getTaskUnqId();
                            String colName3 = audioModel.getColName();
                            presenter5.playRecording(taskUnqId3, colName3);
                        }
                    }
                    if (audioModel.getMinLength() == 0) {
                        noMinLength = true;
                    }
                    if (noMinLength) {
                        break;
                    } else {
                        break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ButterKnife.bind must run before anything touches the bound views, and inject before
     * getAudioPresenter, because attachView and the toolbar setup read those fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio);
        try {
            ButterKnife.bind(this);
            ActivityComponent activityComponent = activityComponent();
            activityComponent.inject(this);
            AudioPresenter presenter = getAudioPresenter();
            presenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The toolbar gets the app theme colours first; setupViews later repaints it with the
            // model's colours.
            setSupportActionBar(getToolbar());
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            try {
                ModifyThemeColour modifyThemeColour = getModifyThemeColour();
                Toolbar toolbar2 = getToolbar();
                modifyThemeColour.applyToolbarColors(this, toolbar2);
                getModifyThemeColour().applyStatusBarColor(this);
                try {
                    Toolbar toolbar3 = getToolbar();
                    Drawable navigationIcon = toolbar3.getNavigationIcon();
                    ModifyThemeColour modifyThemeColour3 = getModifyThemeColour();
                    navigationIcon.setColorFilter(modifyThemeColour3.getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }

            try {
                getLayoutAudioWrapper().setVisibility(View.VISIBLE);
            } catch (Exception e5) {
                e5.printStackTrace();
            }

            setupViews();
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            PrefsDataManager prefsDataManager2 = getPrefsDataManager();
            // Screenshot blocking applies only when the preference disallows screenshots and the
            // company's IsDeleteScreenShot flag is exactly "1"; FLAG_SECURE then keeps the window
            // out of screenshots and non-secure displays.
            if (prefsDataManager2.isScreenshotAllowed()) {
                return;
            }
            DataManager mDataManager = getMDataManager();
            Company company = mDataManager.getCompany();
            if (company.getIsDeleteScreenShot() != null) {
                DataManager mDataManager1 = getMDataManager();
                Company company1 = mDataManager1.getCompany();
                if ("1".equals(company1.getIsDeleteScreenShot())) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    } catch (Exception e7) {
                        e7.printStackTrace();
                    }
                }
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
    }

    /**
     * Lets the presenter stop and release its player or recorder when the screen goes away,
     * including after finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            timber.log.Timber.d("onDestroy");
            AudioPresenter presenter = getAudioPresenter();
            presenter.stopAndRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Home runs the same exit path as back, but the item is still passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            confirmExit();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Acts only on request 100 with two results that are both 0, PERMISSION_GRANTED; a denial
     * leaves the screen idle with nothing started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100 && grantResults.length == 2 && grantResults[0] == 0 && grantResults[1] == 0) {
            if (getString(R.string.text_record).equalsIgnoreCase(this.audioModel.getAction())) {
                AudioPresenter presenter = getAudioPresenter();
                String taskUnqId = this.audioModel.getTaskUnqId();
                String colName = this.audioModel.getColName();
                presenter.startRecording(taskUnqId, colName);
            } else if (getString(R.string.text_play).equalsIgnoreCase(this.audioModel.getAction())) {
                AudioPresenter presenter2 = getAudioPresenter();
                String taskUnqId2 = this.audioModel.getTaskUnqId();
                String colName2 = this.audioModel.getColName();
                presenter2.playRecordedFile(taskUnqId2, colName2);
            }
        }
    }
}
