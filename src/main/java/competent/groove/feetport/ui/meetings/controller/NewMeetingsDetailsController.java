/*
 * Fills a meeting detail screen from one stored meeting schedule. loadMeetingDetails loads the
 * schedule for an id through DataManager, formats its date and times with DateUtils, and pushes
 * each field to MeetingMessageView in separate show calls. The view is fetched again and
 * null-checked before every call. A view that is not attached therefore throws
 * NullPointerException at the first check, and a view detached partway stops the sequence with
 * some fields already shown.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.meetings.listener.MeetingMessageView;
import competent.groove.feetport.utils.DateUtils;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NewMeetingsDetailsController extends BasePresenter<MeetingMessageView> {
    private DataManager dataManager;

    @Inject
    public NewMeetingsDetailsController(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");
        this.dataManager = dataManager;
    }

    /**
     * A null id throws NullPointerException before any lookup. The schedule's fields are passed as
     * returned, with no defaults for missing values.
     */
    public final void loadMeetingDetails(String meetingId) {
        Intrinsics.checkNotNull(meetingId);
        NewMeetingSchedule meetingSchedule = this.dataManager.getMeetingSchedule(meetingId);
        MeetingMessageView view = getMvpView();
        Intrinsics.checkNotNull(view);
        ((MeetingMessageView) view).showStatusMessage(meetingSchedule.getCollection().getCollection());

        MeetingMessageView view2 = getMvpView();
        Intrinsics.checkNotNull(view2);
        ((MeetingMessageView) view2).showActivity(meetingSchedule.getmMeetingData().getActivity());
        MeetingMessageView view3 = getMvpView();
        Intrinsics.checkNotNull(view3);
        ((MeetingMessageView) view3).showSubtitle(meetingSchedule.getmMeetingData().getTitle());
        // Three strings are derived here. The formatted start time and the formatted date both
        // come from getDate(), and the end time comes from getTime_to().
        DateUtils dateUtils = DateUtils.INSTANCE;
        String start_date_time = meetingSchedule.getmMeetingData().getDate();
        String formatMeetingTime = dateUtils.formatMeetingTime(start_date_time);


        DateUtils dateUtils2 = DateUtils.INSTANCE;
        String end_date_time = meetingSchedule.getmMeetingData().getDate();
        String formatMeetingDate = dateUtils2.formatMeetingDate(end_date_time);

        DateUtils dateUtils3 = DateUtils.INSTANCE;
        String end_date_time2 = meetingSchedule.getmMeetingData().getTime_to();
        String formatMeetingTime2 = dateUtils3.formatMeetingTime(end_date_time2);
        // The pairings as written: showTime gets the formatted date, showAddress the start time,
        // showDate the end time, showName the address and showEmptyTitle the name. A change to
        // either side must keep the view's handling of each call in step.
        MeetingMessageView view4 = getMvpView();
        Intrinsics.checkNotNull(view4);
        ((MeetingMessageView) view4).showTime(formatMeetingDate);
        MeetingMessageView view5 = getMvpView();
        Intrinsics.checkNotNull(view5);
        ((MeetingMessageView) view5).showAddress(formatMeetingTime);
        MeetingMessageView view6 = getMvpView();
        Intrinsics.checkNotNull(view6);
        ((MeetingMessageView) view6).showDate(formatMeetingTime2);
        MeetingMessageView view7 = getMvpView();
        Intrinsics.checkNotNull(view7);
        ((MeetingMessageView) view7).showName(meetingSchedule.getmMeetingData().getAddress());
        MeetingMessageView view8 = getMvpView();
        Intrinsics.checkNotNull(view8);
        ((MeetingMessageView) view8).showEmptyTitle(meetingSchedule.getmMeetingData().getName());
        MeetingMessageView view9 = getMvpView();
        // The hint is always set to an empty string.
        Intrinsics.checkNotNull(view9);
        ((MeetingMessageView) view9).showHint("");
        // showSummary gets the video field, showStatus the reminder, showStage the attachment and
        // showTitle the description.
        MeetingMessageView view10 = getMvpView();
        Intrinsics.checkNotNull(view10);
        ((MeetingMessageView) view10).showSummary(meetingSchedule.getmMeetingData().getVideo());
        MeetingMessageView view11 = getMvpView();
        Intrinsics.checkNotNull(view11);
        ((MeetingMessageView) view11).showStatus(meetingSchedule.getmMeetingData().getReminder());
        MeetingMessageView view12 = getMvpView();
        Intrinsics.checkNotNull(view12);
        ((MeetingMessageView) view12).showStage(meetingSchedule.getmMeetingData().getAttachment());
        MeetingMessageView view13 = getMvpView();
        Intrinsics.checkNotNull(view13);
        ((MeetingMessageView) view13).showTitle(meetingSchedule.getmMeetingData().getDesc());
    }
}
