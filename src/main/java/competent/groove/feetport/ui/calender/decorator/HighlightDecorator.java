package competent.groove.feetport.ui.calender.decorator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Paints a fixed set of calendar days with black text and one shared drawable.
 */
public final class HighlightDecorator implements DayViewDecorator {

    private final Drawable highlightDrawable;
    private final List<CalendarDay> highlightDates;
    /**
     * Decorate the given days with black text and a custom drawable
     *
     * @param color    not used, the dates are always painted black
     * @param drawable the drawable resource
     * @param dates    the dates to decorate
     * @param context  the context the drawable is loaded from
     */
    public HighlightDecorator(int color, Context context, int drawable, Collection<CalendarDay> dates) {
        Intrinsics.checkNotNull(context);
        highlightDrawable = ContextCompat.getDrawable(context, drawable);
        // The dates are copied, so later changes to the passed collection do not change which days
        // are decorated.
        highlightDates = new ArrayList<>(dates);
    }

    /**
     * The same span and drawable go on every matching day. A null drawable is rejected only here,
     * when the first matching day is decorated, not at construction.
     */
    @Override public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.BLACK));
        Drawable drawable = highlightDrawable;
        Intrinsics.checkNotNull(drawable);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Matching relies on CalendarDay equality and scans the whole list for each day checked.
     */
    @Override public boolean shouldDecorate(CalendarDay day) {
        timber.log.Timber.d("Calendar day " + day);
        timber.log.Timber.d("dates " + highlightDates);
        timber.log.Timber.d("shouldDecorate " + highlightDates.contains(day));
        return highlightDates.contains(day);
    }
}
