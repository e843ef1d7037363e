/*
 * Item view holder for a sticky-headers list that carries one CountDownTimer per row. The timer
 * starts null and is only stored and returned here, never started or cancelled.
 */
package competent.groove.feetport.ui.tasklist.adapter;

import android.os.CountDownTimer;
import android.view.View;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class CountdownViewHolder extends SectioningAdapter.ItemViewHolder {

    private CountDownTimer timer;

    public CountdownViewHolder(View itemView) {
        super(itemView);
    }

    public final CountDownTimer getTimer() {
        return timer;
    }

    public final void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }
}
