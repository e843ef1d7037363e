/*
 * Builds display items from every stored custom notification, with no user filter, and hands them
 * to the attached UpdatesView. loadUpdates walks the query result in order. For each record it
 * gives a day label of "Today", "Yesterday" or the formatted date, sets a 12-hour time, then
 * copies ten more record fields into a NotificationUpdates. The day logic matches
 * MessagesDetailedPresenter, but these items also carry module, type, canonical, screen,
 * territory, and the record's purpose stored as category. A record whose date handling fails still
 * appears, with null date and time.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.notificationCenter.fragments.view.UpdatesView;
import competent.groove.feetport.ui.notificationCenter.fragments.model.NotificationUpdates;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.NotificationKeys;

import io.realm.RealmResults;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class UpdatesPresenter extends BasePresenter<UpdatesView> {
    private DataManager dataManager;

    @Inject
    public UpdatesPresenter(Context context, DataManager mDataManager) {
        dataManager = mDataManager;
    }

    public final void clearUpdates() {

        this.dataManager.isAvailable();
    }

    /**
     * Has the same effect as clearUpdates, which calls isAvailable on the data manager.
     */
    public final void onUpdatesDisplayed() { clearUpdates(); }

    /**
     * Returns Unit.INSTANCE on success and failure alike. The results reach the view through
     * getMvpView, not through the return value.
     */
    public final Unit loadUpdates() {


        try {
            // Unlike the detailed load, this query uses only the custom-notification key and takes
            // no user name.
            RealmResults<NotificationData> data = this.dataManager.getNotificationsByKey(NotificationKeys.INSTANCE.getCustomNotification());

            ArrayList<NotificationUpdates> new_data = new ArrayList();
            // An empty result gives lastIndex -1, which skips the loop, so showUpdates receives an
            // empty list.
            int lastIndex = data.size() - 1;
            if(lastIndex >= 0) {
                int index = 0;

                while(true) {
                    // The loop stops once i exceeds lastIndex, so every index from 0 to lastIndex
                    // is processed exactly once.
                    int i = index + 1;
                    NotificationUpdates nu = new NotificationUpdates();

                    try {
                        // If formatting throws, date and time stay null, but the field copies
                        // below still run for this record.
                        String date = DateUtils.INSTANCE.formatMillisShortDate(((NotificationData)data.get(index)).getDatetime());
                        // Today's and yesterday's strings are recomputed for each record.
                        String current_date = DateUtils.INSTANCE.currentDayMonthYear();
                        CharSequence yesterday_date = DateUtils.INSTANCE.yesterdayShortString();
                        Timber.d("prepareModelData  date " + date + "  current_date  " + current_date);
                        // Each value is trimmed of characters <= ' ' on both ends before comparing
                        int end = date.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        while(start <= end) {
                            boolean blank = date.charAt(!startFound ? start : end) <= ' ';
                            if(!startFound) {
                                if(!blank) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if(!blank) {
                                    break;
                                }
                                end--;
                            }
                        }

                        // Example: "\tx\n" leaves start at 1 and end at 1, giving "x", because
                        // both tab and newline compare <= ' '.
                        String trimmedDate = date.subSequence(start, end + 1).toString();
                        end = current_date.length() - 1;
                        start = 0;
                        startFound = false;
                        while(start <= end) {
                            boolean blank = current_date.charAt(!startFound ? start : end) <= ' ';
                            if(!startFound) {
                                if(!blank) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if(!blank) {
                                    break;
                                }
                                end--;
                            }
                        }

                        String trimmedOther = current_date.subSequence(start, end + 1).toString();
                        // When the trimmed date equals today's string, ignoring case, the
                        // yesterday check is skipped and the label becomes "Today".
                        if(!StringsKt.equals(trimmedDate, trimmedOther, true)) {
                            end = date.length() - 1;
                            start = 0;
                            startFound = false;
                            while(start <= end) {
                                boolean blank = date.charAt(!startFound ? start : end) <= ' ';
                                if(!startFound) {
                                    if(!blank) {
                                        startFound = true;
                                    } else {
                                        start++;
                                    }
                                } else {
                                    if(!blank) {
                                        break;
                                    }
                                    end--;
                                }
                            }

                            // Trims date again and trims yesterday_date by the same rule for the
                            // second comparison.
                            trimmedDate = date.subSequence(start, end + 1).toString();
                            end = yesterday_date.length() - 1;
                            start = 0;
                            startFound = false;
                            while(start <= end) {
                                boolean blank = yesterday_date.charAt(!startFound ? start : end) <= ' ';
                                if(!startFound) {
                                    if(!blank) {
                                        startFound = true;
                                    } else {
                                        start++;
                                    }
                                } else {
                                    if(!blank) {
                                        break;
                                    }
                                    end--;
                                }
                            }

                            trimmedOther = yesterday_date.subSequence(start, end + 1).toString();
                            // The record is labelled "Yesterday" only when it did not match today
                            // and matches yesterday's string, ignoring case.
                            if(StringsKt.equals(trimmedDate, trimmedOther, true)) {
                                nu.setDate("Yesterday");
                            } else {
                                // For older records the untrimmed formatted date is stored as the
                                // label.
                                nu.setDate(date);
                            }
                        } else {
                            nu.setDate("Today");
                        }

                        // Set only after the label, so any exception above leaves time null too.
                        nu.setTime(DateUtils.INSTANCE.formatMillisTime12h(((NotificationData)data.get(index)).getDatetime()));
                    } catch (Exception e) {
                        // A per-record failure is printed and the record is still added with
                        // whatever fields were set.
                        e.printStackTrace();
                    }

                    // These copies are outside the inner try, so an exception here aborts the
                    // whole load through the outer catch and the view is not called.
                    nu.setImage(((NotificationData)data.get(index)).getImage());
                    nu.setLink(((NotificationData)data.get(index)).getLink());
                    nu.setMessage(((NotificationData)data.get(index)).getBody());
                    nu.setTitle(((NotificationData)data.get(index)).getTitle());
                    nu.setModule(((NotificationData)data.get(index)).getModule());
                    nu.setType(((NotificationData)data.get(index)).getType());
                    nu.setCanonical(((NotificationData)data.get(index)).getCanonical());
                    nu.setScreen(((NotificationData)data.get(index)).getScreen());
                    nu.setTerritory(((NotificationData)data.get(index)).getTerritory());
                    // category comes from the record's purpose value.
                    nu.setCategory(((NotificationData)data.get(index)).getPurpose());
                    new_data.add(nu);
                    if(i > lastIndex) {
                        break;
                    }

                    index = i;
                }
            }

            // Logs the number of items built before they are delivered.
            Timber.d("prepareModelData  date " + new_data.size());
            MvpView view = this.getMvpView();
            ((UpdatesView)view).showUpdates(new_data);
        } catch (Exception e) {
            // Prints failures from the query, the loop or the view call without rethrowing them.
            e.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
