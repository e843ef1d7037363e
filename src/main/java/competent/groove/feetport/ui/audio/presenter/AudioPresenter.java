/*
 * Drives recording and playback for one audio column of a task. It records microphone audio into a
 * new 3GP file in app-internal storage, stores the file name on the task and a media row holding
 * the path, and then plays, pauses, resumes, stops or deletes that recording on request. One
 * MediaRecorder and one MediaPlayer are kept as fields. pause, resume and stop check the recorder
 * first, so while a recorder exists the player is left alone. A Handler-posted ticker feeds
 * microphone amplitude to the view during recording. Each step catches and prints its own
 * exceptions, and the view is usually notified even when the media work failed.
 */
package competent.groove.feetport.ui.audio.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMedia;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.audio.view.AudioView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.MediaUtils;

import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioPresenter extends BasePresenter<AudioView> {
    private final DataManager dataManager;
    private final PrefsDataManager prefsDataManager;
    /**
     * Set by prepareRecorder and cleared by stop and stopAndRelease; whether it is null decides if
     * pause, resume and stop act on recording or on playback.
     */
    private MediaRecorder recorder;
    private Context context;
    /**
     * Replaced by each playRecordedFile; stop sets it to null, stopAndRelease releases it but
     * keeps the reference.
     */
    private MediaPlayer player;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter.
     */
    private Handler handler = new Handler();
    private final Runnable amplitudeTicker;

    /**
     * The ticker is built before the fields are assigned; it only reads the recorder when run, and
     * it is not posted until prepareRecorder starts recording.
     */
    @Inject
    public AudioPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager, Context context) {
        super();
        // Polls the recorder's amplitude and reports it to the view while recording
        this.amplitudeTicker = new Runnable() {
            // Re-posts itself after 1 ms before reading, so polling continues while the amplitude
            // is zero; a non-zero reading swaps that for a 40 ms post, so silence is polled about
            // every millisecond and sound about 25 times a second.
            public void run() {
                AudioPresenter.this.getHandler().postDelayed(this, 1L);
                MediaRecorder activeRecorder = AudioPresenter.this.getRecorder();
                // This check sits outside the try, so the ticker depends on being removed whenever
                // the recorder is released.
                Intrinsics.checkNotNull(activeRecorder);
                int amplitude = activeRecorder.getMaxAmplitude();
                if (amplitude != 0) {
                    try {
                        MvpView view = AudioPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        ((AudioView) view).showAmplitude(amplitude);
                        // Cancels the 1 ms post made above so that only the 40 ms one remains.
                        AudioPresenter.this.getHandler().removeCallbacks(this);
                        AudioPresenter.this.getHandler().postDelayed(this, 40L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsManager;
        this.context = context;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final MediaRecorder getRecorder() {
        return this.recorder;
    }

    private final String createRecordingFile(String taskUnqId, String colName) {
        String mediaFilePath = "";
        try {
            // For example, millis 1000, user 7 and column voice give 1000_7_voice.3gp.
            String mediaFileName = DateUtils.INSTANCE.currentMillis() + "_" + this.dataManager.getUserId() + "_" + colName + ".3gp";
            // Creates the file empty so it already exists before the recorder writes to it.
            new FileOutputStream(new File(context.getFilesDir(), mediaFileName)).close();
            String internalPath = MediaUtils.INSTANCE.getInternalFilePath(context, mediaFileName);
            timber.log.Timber.i("filesize **** " + MediaUtils.INSTANCE.getFileSizeKb(internalPath));

            try {
                Intrinsics.checkNotNull(taskUnqId);
                // The column stores only the file name, while the media row below stores the full
                // internal path.
                dataManager.updateColumnValue(taskUnqId, colName, mediaFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The user id here comes from the preferences store, not from the DataManager used
                // for the file name.
                this.saveTaskMedia(taskUnqId, internalPath, this.prefsDataManager.getUserId() + "", colName, ValueKeys.INSTANCE.getCode11() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).showFileName(mediaFileName);
            // Assigned last, so a failure in file creation, path lookup or the view call makes
            // this method return the empty string.
            mediaFilePath = internalPath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaFilePath;
    }

    /**
     * The setup follows the order that MediaRecorder's state machine requires: source, format,
     * encoder, output file, prepare, start. Any failure jumps to the catch before the ticker is
     * posted.
     */
    private final void prepareRecorder(String taskUnqId, String colName) {
        try {
            String path = this.createRecordingFile(taskUnqId, colName);
            timber.log.Timber.d("path ******  " + path);
            this.recorder = new MediaRecorder();
            MediaRecorder mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.setOutputFile(path);
            mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.prepare();
            mediaRecorder = this.recorder;
            Intrinsics.checkNotNull(mediaRecorder);
            mediaRecorder.start();
            // Amplitude polling starts only after start has succeeded.
            this.handler.post(this.amplitudeTicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deletes the stored recording and clears the column value
    public final void playRecording(String taskUnqId, String colName) {
        try {
            // The stored name is read before the column is cleared below, because it is the only
            // link to the file.
            String play_file_name = this.findTaskValue(taskUnqId, colName);
            timber.log.Timber.i("file path to play play_file_name ****  " + play_file_name);
            // The bare file name is passed, not an internal path.
            MediaUtils.INSTANCE.deleteImage(context, play_file_name);
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).onPlayStarted();

            try {
                Intrinsics.checkNotNull(taskUnqId);
                // An empty value makes later lookups through findTaskValue return an empty name.
                dataManager.updateColumnValue(taskUnqId, colName, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Separate try blocks let the ticker removal and player cleanup run even when stopping the
     * recorder throws; unlike stop, this sends the view no callback.
     */
    public final void stopAndRelease() {
        try {
            if (this.recorder != null) {
                MediaRecorder mediaRecorder = this.recorder;
                Intrinsics.checkNotNull(mediaRecorder);
                mediaRecorder.stop();
                mediaRecorder = this.recorder;
                Intrinsics.checkNotNull(mediaRecorder);
                mediaRecorder.release();
                this.recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                this.handler.removeCallbacks(this.amplitudeTicker);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.player != null) {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.stop();
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void pausePlayback() {
        try {
            if (this.recorder != null) {
                // MediaRecorder.pause exists only from API 24; on older versions an active
                // recording keeps running, yet the view still gets onPaused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MediaRecorder mediaRecorder = this.recorder;
                    Intrinsics.checkNotNull(mediaRecorder);
                    mediaRecorder.pause();
                }
            } else if (this.player != null) {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).onPaused();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void playRecordedFile(String taskUnqId, String colName) {
        try {
            String play_file_name = this.findTaskValue(taskUnqId, colName);
            // Turns the stored bare file name into the full internal path that the recorder wrote
            // to.
            String internalPath = MediaUtils.INSTANCE.getInternalFilePath(context, play_file_name);
            String file = internalPath;
            timber.log.Timber.i("file path to play file ****  " + file);
            timber.log.Timber.i("filesize on ply **** " + MediaUtils.INSTANCE.getFileSizeKb(file));
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).showFileName(play_file_name);
            // Playback is attempted only for a non-empty path.
            if ((file.length() > 0) != false) {
                Uri uri = Uri.fromFile(new File(internalPath));
                timber.log.Timber.i("file uri ****  " + uri);
                // The previous player is released before it is replaced, so its native resources
                // are freed.
                if (this.player != null) {
                    this.player.release();
                }
                // MediaPlayer.create returns null when the file cannot be opened; the check below
                // then throws into the outer catch and playback is skipped.
                this.player = MediaPlayer.create(this.context, uri);
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setLooping(false);
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.start();

                try {
                    mediaPlayer = this.player;
                    Intrinsics.checkNotNull(mediaPlayer);
                    AudioPresenter presenter = this;
                    // When the file finishes, the view gets onStopped, the same callback an
                    // explicit stop sends.
                    mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener)(new MediaPlayer.OnCompletionListener() {
                        public final void onCompletion(MediaPlayer completedPlayer) {
                            MvpView completionView = presenter.getMvpView();
                            Intrinsics.checkNotNull(completionView);
                            ((AudioView) completionView).onStopped();
                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when playback failed, so the view may be handed a null player.
        try {
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).showPlayer(this.player);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onRecordingStarted is sent whether or not the recorder started, because prepareRecorder
     * handles its own failures.
     */
    public final void startRecording(String taskUnqId, String colName) {
        try {
            this.prepareRecorder(taskUnqId, colName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).onRecordingStarted();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If both a recorder and a player exist, only the recorder is stopped.
     */
    public final void stop() {
        try {
            if (this.recorder != null) {
                MediaRecorder mediaRecorder = this.recorder;
                Intrinsics.checkNotNull(mediaRecorder);
                // Stop is wrapped on its own so that release and clearing still run when
                // MediaRecorder.stop throws, which it does if nothing valid was recorded.
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaRecorder = this.recorder;
                Intrinsics.checkNotNull(mediaRecorder);
                mediaRecorder.release();
                this.recorder = null;

                try {
                    this.handler.removeCallbacks(this.amplitudeTicker);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.player != null) {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.stop();
                mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.release();
                this.player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).onStopped();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void resumePlayback() {
        try {
            if (this.recorder != null) {
                // MediaRecorder.resume also needs API 24; for the player, start continues from the
                // paused position.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MediaRecorder mediaRecorder = this.recorder;
                    Intrinsics.checkNotNull(mediaRecorder);
                    mediaRecorder.resume();
                }
            } else if (this.player != null) {
                MediaPlayer mediaPlayer = this.player;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MvpView view = this.getMvpView();
            Intrinsics.checkNotNull(view);
            ((AudioView) view).onResumed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Looks up the stored value of the given column and reports its file size to the view
    private final String findTaskValue(String unq_id, String col_name) {
        // Returns the empty string when the task is not valid, has no data rows, has no matching
        // key, or any lookup throws, for example when no task exists for the id.
        String result = "";
        try {
            String value = "";
            Intrinsics.checkNotNull(unq_id);
            TaskMetaData it = dataManager.getTaskByUnqId(unq_id);
            Intrinsics.checkNotNull(it);
            // Realm's isValid is false for an object that was deleted or whose Realm is closed.
            boolean isValid = it.isValid();
            if (isValid) {
                int j = 0;
                RealmList dataArray = it.getData();
                Intrinsics.checkNotNull(dataArray);
                int lastIndex = dataArray.size() - 1;
                if (lastIndex >= 0) {
                    // j is incremented before the row is read; for keys Name, Voice and column
                    // voice, index 0 fails and index 1 matches, after which the loop breaks.
                    while (true) {
                        int row_unq_id = j++;
                        Object item = dataArray.get(row_unq_id);
                        Intrinsics.checkNotNull(item);
                        // Keys are compared ignoring case.
                        if (StringsKt.equals(((TaskData) item).getKey(), col_name, true)) {
                            item = dataArray.get(row_unq_id);
                            Intrinsics.checkNotNull(item);
                            value = ((TaskData) item).getValue();
                            Intrinsics.checkNotNull(value);
                            try {
                                MvpView view = this.getMvpView();
                                Intrinsics.checkNotNull(view);
                                AudioView audioView = (AudioView) view;
                                item = dataArray.get(row_unq_id);
                                Intrinsics.checkNotNull(item);
                                // The file size is sent to the view as a side effect, only when a
                                // match is found.
                                audioView.setFileLength(((TaskData) item).getFile_size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                        if (j > lastIndex) {
                            break;
                        }
                    }
                }
            }

            result = value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The caller passes the user id, which is stored as the form id; errors are printed and the
     * media row is simply not saved.
     */
    private final void saveTaskMedia(String task_unq_id, String media_path, String user_id, String column_name, String inter_type) {
        try {
            TaskMedia media = new TaskMedia();
            // The row id joins task and column, for example T1 and voice give T1_voice.
            media.setRow_unq_id(task_unq_id + "_" + column_name);
            media.setTask_unq_id(task_unq_id);
            media.setForm_id(user_id);
            media.setCol_name(column_name);
            media.setCol_value(media_path);
            media.setInterface_type(inter_type);
            dataManager.saveMedia(media);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null id or column makes the check throw into the catch, so nothing is saved and no error
     * reaches the caller.
     */
    public final void saveAudioDuration(String taskUnqId, String colName, long duration) {
        try {
            Intrinsics.checkNotNull(taskUnqId);
            Intrinsics.checkNotNull(colName);
            dataManager.updateColumnLong(taskUnqId, colName, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
