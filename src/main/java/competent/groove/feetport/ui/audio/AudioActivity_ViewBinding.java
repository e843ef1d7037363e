/*
 * Binds the audio screen's views into an AudioActivity by looking up each id in the given root
 * view and writing the result into the activity's fields. The constructor does all of the work.
 * Each lookup is required, so a missing view or a view of the wrong type makes binding fail at
 * once. The pause and stop buttons both send their clicks to the activity's single onClick handler
 * through debouncing listeners. unbind does nothing, so fields and listeners stay set after it is
 * called.
 */
package competent.groove.feetport.ui.audio;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chibde.visualizer.LineBarVisualizer;
import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.audio.AudioVisualizerView;

public final class AudioActivity_ViewBinding implements Unbinder {
    /**
     * source must be the inflated root that contains every id below; fields are assigned in this
     * order, so a failed lookup leaves all later fields unset.
     */
    public AudioActivity_ViewBinding(AudioActivity target, View source) {
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        target.visualizer = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.visualizer, "field 'visualizer'", LineBarVisualizer.class);
        target.audio_visualizer = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.audio_visualizer, "field 'audio_visualizer'", AudioVisualizerView.class);
        target.play_seekBar_layout = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.play_seekBar, "field 'play_seekBar_layout'", LinearLayout.class);
        // The pause button is fetched as a plain View first, so the same reference can be cast
        // into the field and also receive a click listener.
        View view = Utils.findRequiredView(source, com.feetport.bsnl.sfas.salesport.R.id.btn_pause, "field 'btn_pause' and method 'onClick'");
        target.btn_pause = Utils.castView(view, com.feetport.bsnl.sfas.salesport.R.id.btn_pause, "field 'btn_pause'", Button.class);
        // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Stop uses the same onClick as pause, so the handler has to tell the two apart by the
        // clicked view.
        View view2 = Utils.findRequiredView(source, com.feetport.bsnl.sfas.salesport.R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
        target.btn_stop = Utils.castView(view2, com.feetport.bsnl.sfas.salesport.R.id.btn_stop, "field 'btn_stop'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining views are bound as fields only and get no listeners.
        target.seekbar = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.seekbar, "field 'seekbar'", SeekBar.class);
        target.current_progress_text_view = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.current_progress_text_view, "field 'current_progress_text_view'", TextView.class);
        target.file_length_text_view = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.file_length_text_view, "field 'file_length_text_view'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recordProgressBar = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.recordProgressBar, "field 'recordProgressBar'", ProgressBar.class);
        target.layout_audio_wrapper = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.layout_audio_wrapper, "field 'layout_audio_wrapper'", RelativeLayout.class);
    }

  /**
   * Nothing is cleared here; the target keeps its view references and the buttons keep their
   * listeners.
   */
  @Override
  public void unbind() {
  }
}
