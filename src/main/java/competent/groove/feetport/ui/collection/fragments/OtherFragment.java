/*
 * Shows one record inside CustomerDetailActivity as a list of tabs, quick contact actions, a
 * floating create menu and a change-stage sheet. onAttach keeps the host as a TabListener.
 * onCreateView injects the presenters and attaches itself to them, then setupViews reads the
 * record from the host intent, asks the controller to load other collections and runs any pending
 * action. showLinkingSettings turns the linked settings into tab labels for the adapter, whose
 * callbacks feed handleTabSelection to switch bottom tabs, show fragments or open activities. A
 * stage change runs sheet, confirmation, then updateStage; onListRefresh writes the chosen stage
 * back onto the shared record.
 */
package competent.groove.feetport.ui.collection.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikepenz.iconics.view.IconicsImageView;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CollectionState;
import competent.groove.feetport.data.db.model.FormGeneralSettings;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.LinkingCollectionSettings;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.SMSCallRecording;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.adapter.CollectionSelectionAdapter;
import competent.groove.feetport.ui.collection.adapter.LinkedCollectionsAdapter;
import competent.groove.feetport.ui.collection.callback.CollectionCallback;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController;
import competent.groove.feetport.ui.collection.view.LinkingSettingsView;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.dialog.ContactActionDialog;
import competent.groove.feetport.utils.dialog.ContactInfoDialog;
import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.fonts.RobotoRegularButton;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a CustomerDetailActivity and a TabListener: it is cast to
 * CustomerDetailActivity for tab switching, fragments and the host FAB, and the attach context is
 * cast to TabListener. As LinkingSettingsView, BeatActionView and FormDataView it receives
 * presenter results, and as OnClickListener it handles the buttons wired in bindClickListeners.
 */
public final class OtherFragment extends BaseFragment implements LinkingSettingsView, BeatActionView, FormDataView, View.OnClickListener {
   /**
    * The record shown on this screen, read from the host intent in setupViews. Most methods need
    * it non-null, and onListRefresh changes its stage and stage colour in place, so every user of
    * this object sees the new stage.
    */
   private BeatPlanItem activityData;
   /**
    * Created in setupViews with an empty settings list; its rows come from later updateData calls
    * in showLinkingSettings and onListRefresh.
    */
   private LinkedCollectionsAdapter adapter;
   /**
    * Set in onCreateView; stays null when the host is not a CustomerDetailActivity, and tab
    * routing then fails at checkNotNull.
    */
   private Activity hostActivity;
   /**
    * Null until showLinkingSettings stores it; the linked-collection fallback in
    * handleTabSelection and the tab rebuild in onListRefresh both read it.
    */
   private ArrayList<LinkingCollectionSettings> linkingCollectionSettings;
   /**
    * Built the first time the stage sheet opens; while it is null onListRefresh skips its stage
    * update and tab rebuild.
    */
   private CollectionSelectionAdapter stageAdapter;
   /**
    * The stage sheet currently showing; it is replaced on each open and set back to null when the
    * sheet is dismissed.
    */
   private BottomSheetDialog bottomSheetDialog;
   /**
    * Behaviour of the layout's bottomSheet frame, set in onCreateView; showChangeStageSheet
    * collapses it before opening the stage picker.
    */
   private BottomSheetBehavior<?> bottomSheetBehavior;

   /**
    * The injected fields below stay null until component.inject runs in onCreateView; code reads
    * them through the getters, which throw while a field is unset.
    */
   @Inject
   public ModulesConfigPresenter configPresenter;
   @Inject
   public BeatActionPresenter beatActionPresenter;

   @Inject
   public ContactsPresenter contactsPresenter;

   @Inject
   public CreateTaskFromContactPresenter taskFromContactPresenter;

   @Inject
   public RolesPermissions rolesPermissions;

   @Inject
   public DataManager dataManager;
   @Inject
   public PrefsDataManager prefsDataManager;
   @Inject
   public OtherLinkedCollectionsController mPresenter;
   /**
    * Root view. It is set first in onCreateView because every lookup goes through getRootView, which
    * throws while it is unset.
    */
   public View rootView;

   /**
    * The attach context, cast in onAttach; handleTabSelection reports tab positions and names to
    * it.
    */
   private TabListener tabListener;
   /**
    * Value, not label, of the record's current stage, found when the stage sheet is built and
    * passed on as the from-stage of a change; "" before the first match.
    */
   private String selectedStage = "";
   /**
    * Hands the FAB action "task_tab" to the host; onCreateView makes this the click handler of the
    * host's myFab. A null host or a host of another class ends in a caught exception and nothing
    * happens.
    */
   private final void openTaskTab() {
      try {
         CustomerDetailActivity customerDetailActivity = (CustomerDetailActivity) this.getHostActivity();
         Intrinsics.checkNotNull(customerDetailActivity);
         customerDetailActivity.onFabAction("task_tab");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Opens the contact action sheet and routes its string result; btn_action clicks and the
    * "action" menu item both come here. Results are compared ignoring case, so "Create_Task" acts
    * like "create_task", and any result other than schedule_meeting, set_reminder or create_task
    * does nothing.
    */
   private final void showActionSheet() {
      try {
         // A missing forms entry for the current collection makes checkNotNull throw, and the
         // outer catch then drops the whole sheet.
         FormsMetaData formsMetaData = this.getDataManager().getFormsMetaByKey(this.getPrefsDataManager().getCollectionName());
         Intrinsics.checkNotNull(formsMetaData);
         Collection list = formsMetaData.getAssigned_activities();
         // true ^ x is logical NOT: a null or empty assigned-activities list gives false, a list
         // with one activity gives true, and that flag is what the dialog receives.
         boolean canManageActivities = true ^ (list == null || list.isEmpty());
         final ContactActionDialog contactActionDialog = new ContactActionDialog();
         FragmentActivity activity = this.requireActivity();
         contactActionDialog.showContactActions(activity, this.getContactsPresenter(), canManageActivities, new StringCallback() {
            @Override
            public void onStringResult(String result) {
               // Every meeting intent in this class carries the same three extras: from=contacts,
               // the prefs collection name and the "contactData" argument string; the Meetings
               // removal path, the meeting FAB and the pending create_meeting action build the
               // identical intent.
               if (StringsKt.equals(result, "schedule_meeting", true)) {
                  try {
                     Intent meetingIntent = new Intent(OtherFragment.this.getActivity(), CreateMeetingActivity.class);
                     meetingIntent.putExtra("from", "contacts");
                     meetingIntent.putExtra("collection", OtherFragment.this.getPrefsDataManager().getCollectionName());
                     meetingIntent.putExtra("data", OtherFragment.this.requireArguments().getString("contactData"));
                     OtherFragment.this.startActivity(meetingIntent);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  Intent intent;
                  if (StringsKt.equals(result, "set_reminder", true)) {
                     try {
                        intent = new Intent(OtherFragment.this.getActivity(), RemindersListActivity.class);

                        // The record is put in its own try so that a failure here still opens the
                        // reminder list, only without the record extra.
                        try {
                           intent.putExtra(AppConstants.Companion.getActivityDataKey(), OtherFragment.this.getActivityData());
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        // The reminder list is opened with action=contacts, as in the reminder FAB
                        // and the Reminders removal path.
                        intent.putExtra("action", "contacts");
                        OtherFragment.this.startActivity(intent);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else if (StringsKt.equals(result, "create_task", true)) {
                     try {
                        // Like the FAB, pending-action and onCollectionRemoved task paths, this
                        // one calls loadWorkflowData.
                        OtherFragment.this.getTaskFromContactPresenter().loadWorkflowData(OtherFragment.this.getPrefsDataManager().getCollectionName());
                     } catch (Exception e) {
                        try {
                           e.printStackTrace();
                        } catch (Exception e2) {
                           e2.printStackTrace();
                        }
                     }
                  }
               }

            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends btn_action, btn_contacts and fabMenu clicks to this fragment's onClick; it runs after
    * setupViews, just before onCreateView returns.
    */
   private final void bindClickListeners() {
      ((RobotoRegularButton) this.getRootView().findViewById(R.id.btn_action)).setOnClickListener(this);
      ((RobotoRegularButton) this.getRootView().findViewById(R.id.btn_contacts)).setOnClickListener(this);
      ((FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu)).setOnClickListener(this);
   }

   /**
    * Builds the screen in a fixed order: the linked-collections list and its callbacks, the record
    * from the host intent, the load request, the pending action, then contact icon colours,
    * contact click handlers and the FAB menu. The first part sits in one try, so a missing record
    * skips the load and the pending action while the styling below still runs. The FAB part needs
    * forms metadata for the current collection; a null entry makes checkNotNull throw out of this
    * method.
    */
   private final void setupViews() {
      try {
         RecyclerView collectionList = (RecyclerView) this.getRootView().findViewById(R.id.rcyOtherCollection);
         Intrinsics.checkNotNull(collectionList);
         collectionList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
         FragmentActivity activity = this.requireActivity();
         PrefsDataManager prefsManager = this.getPrefsDataManager();
         DataManager manager = this.getDataManager();
         ArrayList<LinkingCollectionSettings> settingsList = new ArrayList<>();
         ContactsPresenter presenter = this.getContactsPresenter();
         // Adapter events come back through this callback and are turned into navigation or create
         // flows.
         CollectionCallback callback = new CollectionCallback() {
            @Override
            public void onCollectionSelected(String collection) {
               try {
                  OtherFragment.this.handleTabSelection(collection, "action");
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }

            @Override
            public void onCollectionCountChanged(String col, int count) {
               CustomerDetailActivity customerDetailActivity = (CustomerDetailActivity) OtherFragment.this.getHostActivity();
               Intrinsics.checkNotNull(customerDetailActivity);
               customerDetailActivity.setupFavouriteTabs(count);
               OtherFragment.this.handleTabSelection(col, "mark_fvrt");
            }

            @Override
            public void onCollectionRemoved(String key) {
               Intent meetingIntent;
               if (!StringsKt.equals(key, "Tasks", true) && !StringsKt.equals(key, "Orders", true)) {
                  if (StringsKt.equals(key, "Reminders", true)) {
                     try {
                        meetingIntent = new Intent(OtherFragment.this.getActivity(), RemindersListActivity.class);

                        try {
                           meetingIntent.putExtra(AppConstants.Companion.getActivityDataKey(), OtherFragment.this.getActivityData());
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        meetingIntent.putExtra("action", "contacts");
                        OtherFragment.this.startActivity(meetingIntent);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else if (StringsKt.equals(key, "Meetings", true)) {
                     try {
                        meetingIntent = new Intent(OtherFragment.this.getActivity(), CreateMeetingActivity.class);
                        meetingIntent.putExtra("from", "contacts");
                        meetingIntent.putExtra("collection", OtherFragment.this.getPrefsDataManager().getCollectionName());
                        meetingIntent.putExtra("data", OtherFragment.this.requireArguments().getString("contactData"));
                        OtherFragment.this.startActivity(meetingIntent);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else if (StringsKt.equals(key, "Calls", true)) {
                     // The call feedback screen is started in semi-manual mode with addContactFrom
                     // set, and gets the "dataModel" argument, not "contactData" as the meeting
                     // screen does.
                     meetingIntent = new Intent(OtherFragment.this.requireContext(), CallNotDetectLogFeedbackActivity.class);
                     meetingIntent.putExtra("isSemiManual", true);
                     meetingIntent.putExtra("addContactFrom", true);
                     meetingIntent.putExtra("data", OtherFragment.this.requireArguments().getString("dataModel"));
                     meetingIntent.putExtra("collection", OtherFragment.this.getPrefsDataManager().getCollectionName());
                     OtherFragment.this.startActivity(meetingIntent);
                  }
               } else {
                  try {
                     OtherFragment.this.getTaskFromContactPresenter().loadWorkflowData(OtherFragment.this.getPrefsDataManager().getCollectionName());
                  } catch (Exception e) {
                     try {
                        e.printStackTrace();
                     } catch (Exception e2) {
                        e2.printStackTrace();
                     }
                  }
               }

            }
         };
         // The adapter starts on an empty settings list; rows appear only when showLinkingSettings
         // or onListRefresh calls updateData.
         this.adapter = new LinkedCollectionsAdapter(activity, prefsManager, manager, settingsList, presenter, callback);
         RecyclerView collectionList1 = (RecyclerView) this.getRootView().findViewById(R.id.rcyOtherCollection);
         Intrinsics.checkNotNull(collectionList1);
         collectionList1.setAdapter(this.adapter);
         // The record comes from the host activity's intent, not from this fragment's arguments.
         // With no such extra it is null, checkNotNull below throws, and the catch at the end of
         // this block skips the load and the pending action.
         this.activityData = (BeatPlanItem) this.requireActivity().getIntent().getParcelableExtra(AppConstants.Companion.getActivityDataKey());
         OtherLinkedCollectionsController controller = this.getLinkedCollectionsController();
         BeatPlanItem item = this.activityData;
         Intrinsics.checkNotNull(item);
         // Concatenating with "" turns a null collection into the text "null", so the controller
         // receives a string here, for example "null" rather than null.
         controller.loadOtherCollections("" + item.getCollection());

         // Runs an action that was requested before this screen was opened
         try {
            // A pending action is cleared before it runs, so it fires at most once even if the
            // screen is rebuilt; if launching then fails, it is not retried. Matching ignores
            // case, so "CREATE_TASK" also triggers task creation, and any other value is left in
            // prefs untouched.
            String pendingAction = this.getPrefsDataManager().getPendingKey();
            if (StringsKt.equals(pendingAction, "create_task", true)) {
               this.getPrefsDataManager().setPendingAction("");
               this.getTaskFromContactPresenter().loadWorkflowData(this.getPrefsDataManager().getCollectionName());
            } else if (StringsKt.equals(pendingAction, "create_meeting", true)) {
               this.getPrefsDataManager().setPendingAction("");

               try {
                  FragmentActivity context = this.getActivity();
                  Intent intent = new Intent(context, CreateMeetingActivity.class);
                  intent.putExtra("from", "contacts");
                  intent.putExtra("collection", this.getPrefsDataManager().getCollectionName());
                  intent.putExtra("data", this.requireArguments().getString("contactData"));
                  this.startActivity(intent);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } catch (Exception e) {
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Icons are drawn in the theme's primary colour at size 18; the blocks below grey some of
      // them again when the matching field is empty.
      ImageView callIcon = (ImageView) this.getRootView().findViewById(R.id.imgCall);
      Intrinsics.checkNotNull(callIcon);
      callIcon.setImageDrawable(this.iconicsDrawableWithTheme("call", 18, this.getThemeColour().getPrimaryColor()));
      ImageView emailIcon = (ImageView) this.getRootView().findViewById(R.id.imgEmail);
      Intrinsics.checkNotNull(emailIcon);
      emailIcon.setImageDrawable(this.iconicsDrawableWithTheme("email", 18, this.getThemeColour().getPrimaryColor()));
      ImageView smsIcon = (ImageView) this.getRootView().findViewById(R.id.imgSms);
      Intrinsics.checkNotNull(smsIcon);
      smsIcon.setImageDrawable(this.iconicsDrawableWithTheme("sms", 18, this.getThemeColour().getPrimaryColor()));
      ImageView locationIcon = (ImageView) this.getRootView().findViewById(R.id.imgLocation);
      Intrinsics.checkNotNull(locationIcon);
      locationIcon.setImageDrawable(this.iconicsDrawableWithTheme("my_location", 18, this.getThemeColour().getPrimaryColor()));
      // The chat icon is a MaterialIconView, so it takes setColor rather than a drawable; it is
      // greyed together with call and SMS because chat also uses the phone number.
      MaterialIconView chatIcon = (MaterialIconView) this.getRootView().findViewById(R.id.imgChat);
      Intrinsics.checkNotNull(chatIcon);
      chatIcon.setColor(this.getThemeColour().getPrimaryColor());

      // Call, SMS and chat depend on the phone: an empty phone greys those three icons and labels,
      // otherwise only the labels get the theme colour. Only "" counts as empty, so a null phone
      // keeps them coloured; an exception, such as a null record, greys them just as an empty
      // phone does.
      try {
         BeatPlanItem item = this.activityData;
         Intrinsics.checkNotNull(item);
         if (Intrinsics.areEqual(item.getPhone(), "")) {
            ImageView callView = (ImageView) this.getRootView().findViewById(R.id.imgCall);
            Intrinsics.checkNotNull(callView);
            callView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
            ImageView smsView = (ImageView) this.getRootView().findViewById(R.id.imgSms);
            Intrinsics.checkNotNull(smsView);
            smsView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
            ImageView chatView = (MaterialIconView) this.getRootView().findViewById(R.id.imgChat);
            Intrinsics.checkNotNull(chatView);
            chatView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
            TextView callText = (TextView) this.getRootView().findViewById(R.id.txtCall);
            Intrinsics.checkNotNull(callText);
            callText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
            TextView smsText = (TextView) this.getRootView().findViewById(R.id.txtSms);
            Intrinsics.checkNotNull(smsText);
            smsText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
            TextView chatText = (TextView) this.getRootView().findViewById(R.id.txtChat);
            Intrinsics.checkNotNull(chatText);
            chatText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
         } else {
            TextView callText = (TextView) this.getRootView().findViewById(R.id.txtCall);
            Intrinsics.checkNotNull(callText);
            callText.setTextColor(this.getThemeColour().getPrimaryColor());
            TextView smsText = (TextView) this.getRootView().findViewById(R.id.txtSms);
            Intrinsics.checkNotNull(smsText);
            smsText.setTextColor(this.getThemeColour().getPrimaryColor());
            TextView chatText = (TextView) this.getRootView().findViewById(R.id.txtChat);
            Intrinsics.checkNotNull(chatText);
            chatText.setTextColor(this.getThemeColour().getPrimaryColor());
         }
      } catch (Exception e) {
         e.printStackTrace();
         ImageView callView = (ImageView) this.getRootView().findViewById(R.id.imgCall);
         Intrinsics.checkNotNull(callView);
         callView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
         ImageView smsView = (ImageView) this.getRootView().findViewById(R.id.imgSms);
         Intrinsics.checkNotNull(smsView);
         smsView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
         ImageView chatView = (MaterialIconView) this.getRootView().findViewById(R.id.imgChat);
         Intrinsics.checkNotNull(chatView);
         chatView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
         TextView callText = (TextView) this.getRootView().findViewById(R.id.txtCall);
         Intrinsics.checkNotNull(callText);
         callText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
         TextView smsText = (TextView) this.getRootView().findViewById(R.id.txtSms);
         Intrinsics.checkNotNull(smsText);
         smsText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
         TextView chatText = (TextView) this.getRootView().findViewById(R.id.txtChat);
         Intrinsics.checkNotNull(chatText);
         chatText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
      }

      // Email follows the phone block's rule: "" greys the email icon and label, any other value
      // colours the label, and an exception greys both.
      try {
         BeatPlanItem item = this.activityData;
         Intrinsics.checkNotNull(item);
         if (Intrinsics.areEqual(item.getEmail(), "")) {
            ImageView emailView = (ImageView) this.getRootView().findViewById(R.id.imgEmail);
            Intrinsics.checkNotNull(emailView);
            emailView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
            TextView emailText = (TextView) this.getRootView().findViewById(R.id.txtEmail);
            Intrinsics.checkNotNull(emailText);
            emailText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
         } else {
            TextView emailText = (TextView) this.getRootView().findViewById(R.id.txtEmail);
            Intrinsics.checkNotNull(emailText);
            emailText.setTextColor(this.getThemeColour().getPrimaryColor());
         }
      } catch (Exception e) {
         e.printStackTrace();
         ImageView emailView = (ImageView) this.getRootView().findViewById(R.id.imgEmail);
         Intrinsics.checkNotNull(emailView);
         emailView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
         TextView emailText = (TextView) this.getRootView().findViewById(R.id.txtEmail);
         Intrinsics.checkNotNull(emailText);
         emailText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
      }

      // Location uses the same rule on the location field, greying or colouring the location icon
      // and label.
      try {
         BeatPlanItem item = this.activityData;
         Intrinsics.checkNotNull(item);
         if (Intrinsics.areEqual(item.getLocation(), "")) {
            ImageView locationView = (ImageView) this.getRootView().findViewById(R.id.imgLocation);
            Intrinsics.checkNotNull(locationView);
            locationView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
            TextView locationText = (TextView) this.getRootView().findViewById(R.id.txtLocation);
            Intrinsics.checkNotNull(locationText);
            locationText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
         } else {
            TextView locationText = (TextView) this.getRootView().findViewById(R.id.txtLocation);
            Intrinsics.checkNotNull(locationText);
            locationText.setTextColor(this.getThemeColour().getPrimaryColor());
         }
      } catch (Exception e) {
         e.printStackTrace();
         ImageView locationView = (ImageView) this.getRootView().findViewById(R.id.imgLocation);
         Intrinsics.checkNotNull(locationView);
         locationView.setColorFilter(this.getResources().getColor(R.color.grey_light_primary));
         TextView locationText = (TextView) this.getRootView().findViewById(R.id.txtLocation);
         Intrinsics.checkNotNull(locationText);
         locationText.setTextColor(this.getResources().getColor(R.color.grey_light_primary));
      }

      LinearLayout callLayout = (LinearLayout) this.getRootView().findViewById(R.id.llCall);
      Intrinsics.checkNotNull(callLayout);
      // Dials only when the phone is not "". Before dialling it puts BeatPlanContacts in
      // semi-manual mode, stores the "dataModel" argument parsed by Gson as its data model and
      // resets CallTrackingService.logSent, so those statics hold this call's state when the call
      // starts. A null phone passes the "" check, then checkNotNull throws and the catch ends the
      // click without dialling.
      callLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            try {
               BeatPlanItem item = OtherFragment.this.getActivityData();
               Intrinsics.checkNotNull(item);
               if (!Intrinsics.areEqual(item.getPhone(), "")) {
                  BeatPlanContacts.Companion contacts = BeatPlanContacts.Companion;
                  contacts.setSemiManual(true);
                  CallTrackingService.logSent = false;
                  contacts.setDataModel(new Gson().fromJson(OtherFragment.this.requireArguments().getString("dataModel"), DataModel.class));
                  PhoneActions phoneActions = PhoneActions.INSTANCE;
                  FragmentActivity activity = OtherFragment.this.getActivity();
                  BeatPlanItem item1 = OtherFragment.this.getActivityData();
                  Intrinsics.checkNotNull(item1);
                  String phone = item1.getPhone();
                  Intrinsics.checkNotNull(phone);
                  phoneActions.makeCall(activity, phone);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      LinearLayout smsLayout = (LinearLayout) this.getRootView().findViewById(R.id.llSms);
      Intrinsics.checkNotNull(smsLayout);
      // Opens SMS to the record's phone under the same "" check and null handling as the call row,
      // without touching the call-tracking state.
      smsLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            try {
               BeatPlanItem item = OtherFragment.this.getActivityData();
               Intrinsics.checkNotNull(item);
               if (!Intrinsics.areEqual(item.getPhone(), "")) {
                  PhoneActions phoneActions = PhoneActions.INSTANCE;
                  FragmentActivity activity = OtherFragment.this.getActivity();
                  BeatPlanItem item1 = OtherFragment.this.getActivityData();
                  Intrinsics.checkNotNull(item1);
                  String phone = item1.getPhone();
                  Intrinsics.checkNotNull(phone);
                  phoneActions.sendSms(activity, phone);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      LinearLayout emailLayout = (LinearLayout) this.getRootView().findViewById(R.id.llEmail);
      Intrinsics.checkNotNull(emailLayout);
      // Email goes through DialerLauncher.sendEmail when the email is not ""; a null email throws
      // at checkNotNull and is caught.
      emailLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            try {
               BeatPlanItem item = OtherFragment.this.getActivityData();
               Intrinsics.checkNotNull(item);
               if (!Intrinsics.areEqual(item.getEmail(), "")) {
                  DialerLauncher dialerLauncher = DialerLauncher.INSTANCE;
                  FragmentActivity activity = OtherFragment.this.getActivity();
                  BeatPlanItem item1 = OtherFragment.this.getActivityData();
                  Intrinsics.checkNotNull(item1);
                  String email = item1.getEmail();
                  Intrinsics.checkNotNull(email);
                  dialerLauncher.sendEmail(activity, email);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      LinearLayout chatLayout = (LinearLayout) this.getRootView().findViewById(R.id.llChat);
      Intrinsics.checkNotNull(chatLayout);
      // Chat opens with the record's phone number when it is not "".
      chatLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            try {
               BeatPlanItem item = OtherFragment.this.getActivityData();
               Intrinsics.checkNotNull(item);
               if (!Intrinsics.areEqual(item.getPhone(), "")) {
                  PhoneActions phoneActions = PhoneActions.INSTANCE;
                  FragmentActivity activity = OtherFragment.this.getActivity();
                  BeatPlanItem item1 = OtherFragment.this.getActivityData();
                  Intrinsics.checkNotNull(item1);
                  phoneActions.startChat(activity, "" + item1.getPhone());
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      LinearLayout locationLayout = (LinearLayout) this.getRootView().findViewById(R.id.llLocation);
      Intrinsics.checkNotNull(locationLayout);
      // The map opens on the record's location text when it is not "".
      locationLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            try {
               BeatPlanItem item = OtherFragment.this.getActivityData();
               Intrinsics.checkNotNull(item);
               if (!Intrinsics.areEqual(item.getLocation(), "")) {
                  MapsLauncher mapsLauncher = MapsLauncher.INSTANCE;
                  FragmentActivity activity = OtherFragment.this.getActivity();
                  BeatPlanItem item1 = OtherFragment.this.getActivityData();
                  Intrinsics.checkNotNull(item1);
                  mapsLauncher.openMap(activity, "" + item1.getLocation());
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      // The menu button uses the primary colour for both its normal and pressed states and closes
      // when the user touches outside it.
      FloatingActionMenu fabMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
      Intrinsics.checkNotNull(fabMenu);
      fabMenu.setMenuButtonColorNormal(this.getThemeColour().getPrimaryColor());
      fabMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
      Intrinsics.checkNotNull(fabMenu);
      fabMenu.setMenuButtonColorPressed(this.getThemeColour().getPrimaryColor());
      fabMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
      Intrinsics.checkNotNull(fabMenu);
      fabMenu.setClosedOnTouchOutside(true);
      fabMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
      Intrinsics.checkNotNull(fabMenu);
      // While open, the menu icon is a white "add" glyph; when closed it goes back to the
      // bulleted-list drawable.
      fabMenu.setOnMenuToggleListener(opened -> {
         if (opened) {
            FloatingActionMenu toggledMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
            Intrinsics.checkNotNull(toggledMenu);
            toggledMenu.getMenuIconView().setImageDrawable(this.tintedIconDrawableWithBackground("add", "#FFFFFF", 2));
         } else {
            FloatingActionMenu toggledMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
            Intrinsics.checkNotNull(toggledMenu);
            toggledMenu.getMenuIconView().setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
         }
      });
      // The meeting, task and reminder buttons each get the primary colour hex passed through
      // parseColorWithSuffix with "#BF", for both normal and pressed colour, so all three share
      // one colour. A null primary hex makes checkNotNull throw.
      FloatingActionButton fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
      Intrinsics.checkNotNull(fabButton);
      ModifyThemeColour themeColour = this.getThemeColour();
      String colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorNormal(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
      Intrinsics.checkNotNull(fabButton);
      themeColour = this.getThemeColour();
      colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorNormal(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
      Intrinsics.checkNotNull(fabButton);
      themeColour = this.getThemeColour();
      colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorNormal(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
      Intrinsics.checkNotNull(fabButton);
      themeColour = this.getThemeColour();
      colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorPressed(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
      Intrinsics.checkNotNull(fabButton);
      themeColour = this.getThemeColour();
      colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorPressed(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
      Intrinsics.checkNotNull(fabButton);
      themeColour = this.getThemeColour();
      colourHex = this.getThemeColour().getPrimaryColorHex();
      Intrinsics.checkNotNull(colourHex);
      fabButton.setColorPressed(themeColour.parseColorWithSuffix(colourHex, "#BF"));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
      Intrinsics.checkNotNull(fabButton);
      // The sub-buttons use the group, directions_run and alarm icons, tinted white.
      fabButton.setImageDrawable(this.tintedIconDrawableWithBackground("group", "#FFFFFF", 5));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
      Intrinsics.checkNotNull(fabButton);
      fabButton.setImageDrawable(this.tintedIconDrawableWithBackground("directions_run", "#FFFFFF", 5));
      fabButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
      Intrinsics.checkNotNull(fabButton);
      fabButton.setImageDrawable(this.tintedIconDrawableWithBackground("alarm", "#FFFFFF", 5));
      // The whole menu is hidden only when the presenter allows none of task, reminder or meeting
      // creation; any single permission keeps it visible.
      if (!this.getContactsPresenter().canCreateTask() && !this.getContactsPresenter().canCreateReminder() && !this.getContactsPresenter().canCreateMeeting()) {
         FloatingActionMenu hiddenMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
         Intrinsics.checkNotNull(hiddenMenu);
         hiddenMenu.setVisibility(View.GONE);
      } else {
         FloatingActionMenu shownMenu = (FloatingActionMenu) this.getRootView().findViewById(R.id.fabMenu);
         Intrinsics.checkNotNull(shownMenu);
         shownMenu.setVisibility(View.VISIBLE);
      }

      FloatingActionButton actionButton;
      // Each sub-button is then shown or hidden on its own permission.
      if (this.getContactsPresenter().canCreateMeeting()) {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.VISIBLE);
      } else {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.GONE);
      }

      // The task button also needs at least one assigned activity in the collection's forms
      // metadata, worked out as in showActionSheet. Example: task permission granted but an empty
      // activity list hides the task button.
      FormsMetaData formsMetaData = this.getDataManager().getFormsMetaByKey(this.getPrefsDataManager().getCollectionName());
      Intrinsics.checkNotNull(formsMetaData);
      Collection assignedActivities = formsMetaData.getAssigned_activities();
      boolean hasActivities = true ^ (assignedActivities == null || assignedActivities.isEmpty());
      if (this.getContactsPresenter().canCreateTask() && hasActivities) {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.VISIBLE);
      } else {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.GONE);
      }

      if (this.getContactsPresenter().canCreateReminder()) {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.VISIBLE);
      } else {
         actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
         Intrinsics.checkNotNull(actionButton);
         actionButton.setVisibility(View.GONE);
      }

      // Each sub-button closes the menu with animation before starting its flow, so the menu is
      // closed when the user comes back.
      actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabMeeting);
      Intrinsics.checkNotNull(actionButton);
      actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            FloatingActionMenu menu = (FloatingActionMenu) OtherFragment.this.getRootView().findViewById(R.id.fabMenu);
            Intrinsics.checkNotNull(menu);
            menu.close(true);

            try {
               Intent meetingIntent = new Intent(OtherFragment.this.getActivity(), CreateMeetingActivity.class);
               meetingIntent.putExtra("from", "contacts");
               meetingIntent.putExtra("collection", OtherFragment.this.getPrefsDataManager().getCollectionName());
               meetingIntent.putExtra("data", OtherFragment.this.requireArguments().getString("contactData"));
               OtherFragment.this.startActivity(meetingIntent);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      // Task creation starts by loading workflows for the prefs collection; onCreateView attaches
      // this presenter with this fragment as its view.
      actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabTask);
      Intrinsics.checkNotNull(actionButton);
      actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            FloatingActionMenu menu = (FloatingActionMenu) OtherFragment.this.getRootView().findViewById(R.id.fabMenu);
            Intrinsics.checkNotNull(menu);
            menu.close(true);

            try {
               OtherFragment.this.getTaskFromContactPresenter().loadWorkflowData(OtherFragment.this.getPrefsDataManager().getCollectionName());
            } catch (Exception e) {
               try {
                  e.printStackTrace();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }

         }
      });
      // The reminder button opens the reminder list with the record, under the same rules as the
      // action sheet's set_reminder result.
      actionButton = (FloatingActionButton) this.getRootView().findViewById(R.id.fabReminder);
      Intrinsics.checkNotNull(actionButton);
      actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            FloatingActionMenu menu = (FloatingActionMenu) OtherFragment.this.getRootView().findViewById(R.id.fabMenu);
            Intrinsics.checkNotNull(menu);
            menu.close(true);

            try {
               Intent intent = new Intent(OtherFragment.this.getActivity(), RemindersListActivity.class);

               try {
                  intent.putExtra(AppConstants.Companion.getActivityDataKey(), OtherFragment.this.getActivityData());
               } catch (Exception e) {
                  e.printStackTrace();
               }

               intent.putExtra("action", "contacts");
               OtherFragment.this.startActivity(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Routes a tab label, matched ignoring case. Stage opens the stage sheet, and Calls and SMS
    * only tell the listener position 3. Feed, Info, Tasks, Reminders, Chats, Meetings and Orders
    * select host bottom tab 1 to 4 when the prefs put that label in the first to fourth slot;
    * otherwise the host shows the matching fragment and tab 5 is selected. Any other label is
    * treated as a linked collection. Example: label "tasks" with prefs second tab "Tasks" calls
    * onTabSelected(2, "Tasks") and selectBottomTab(2).
    */
   private final void handleTabSelection(String collection, String action) {
      JSONObject data;
      Intent intent;
      if (StringsKt.equals(collection, "Stage", true)) {
         this.showChangeStageSheet();
      } else if (!StringsKt.equals(collection, "Feed", true)) {
         if (StringsKt.equals(collection, "Info", true)) {
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(1, "info");
            // Slot checks compare exactly, while the label match above ignores case: a label
            // "INFO" enters this branch, but a prefs tab stored as "info" matches none of the four
            // slots and falls through to tab 5.
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Info")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Info")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Info")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Info")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               // When Info is in none of the four slots, the host shows a new CustomerInfoFragment
               // with this fragment's arguments, and tab 5 is selected even if showing it failed.
               try {
                  Fragment fragment = CustomerInfoFragment.Companion.newInstance(null);
                  fragment.setArguments(this.getArguments());
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  detailActivity.showFragment(false, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Tasks", true)) {
            // Tasks reports listener position 2, the same as Orders; Reminders and Meetings both
            // report 4.
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(2, "Tasks");
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Tasks")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Tasks")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Tasks")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Tasks")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               try {
                  Fragment fragment = new CustomerTaskFragment();
                  fragment.setArguments(this.getArguments());
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  detailActivity.showFragment(false, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Reminders", true)) {
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(4, collection);
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Reminders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Reminders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Reminders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Reminders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               try {
                  // The reminder fragment gets no arguments, unlike the Info, Tasks, Meetings and
                  // Orders fragments.
                  CustomerReminderFragment fragment = new CustomerReminderFragment();
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  detailActivity.showFragment(false, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Chats", true)) {
            // Chats does not notify the tab listener; it only selects the bottom tab or shows the
            // chat fragment.
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Chats")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Chats")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Chats")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Chats")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               try {
                  // The chat fragment is built from the record's collection and id under the keys
                  // "collection" and "col_id" instead of from this fragment's arguments.
                  Bundle bundle = new Bundle();
                  BeatPlanItem item = this.activityData;
                  Intrinsics.checkNotNull(item);
                  bundle.putString("collection", item.getCollection());
                  BeatPlanItem item1 = this.activityData;
                  Intrinsics.checkNotNull(item1);
                  bundle.putString("col_id", item1.getId());
                  ChatsFragment fragment = ChatsFragment.Companion.newInstance(bundle);
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  detailActivity.showFragment(false, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Meetings", true)) {
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(4, collection);
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Meetings")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Meetings")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Meetings")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Meetings")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               try {
                  Fragment fragment = new BeatPlanMeetingListFragment();
                  fragment.setArguments(this.getArguments());
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  // Meetings and Orders pass true as the first argument of showFragment; the other
                  // tab fragments in this method pass false.
                  detailActivity.showFragment(true, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Orders", true)) {
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(2, collection);
            if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Orders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(1);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Orders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(2);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Orders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(3);
            } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Orders")) {
               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(4);
            } else {
               try {
                  Fragment fragment = new CustomerOrderListFragment();
                  fragment.setArguments(this.getArguments());
                  CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
                  Intrinsics.checkNotNull(detailActivity);
                  detailActivity.showFragment(true, fragment, false, null);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
               Intrinsics.checkNotNull(detailActivity);
               detailActivity.selectBottomTab(5);
            }
         } else if (StringsKt.equals(collection, "Calls", true)) {
            // Calls and SMS change no host tab; they pass the label on as received, so a tap on
            // "calls" reaches the listener in lower case.
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(3, collection);
         } else if (StringsKt.equals(collection, "SMS", true)) {
            TabListener listener = this.tabListener;
            Intrinsics.checkNotNull(listener);
            listener.onTabSelected(3, collection);
         } else {
            // A label outside the built-in list opens LinkedCollectionActivity with a JSON
            // description of the matching linking setting. The loop does not stop at a match, so
            // when two settings share a label the last one wins, and with no match the data is
            // "{}". Each field is prefixed with "", so a null target type is sent as "null".
            try {
               data = new JSONObject();
               ArrayList<LinkingCollectionSettings> settingsList = this.linkingCollectionSettings;
               Intrinsics.checkNotNull(settingsList);
               // An empty settings list gives last = -1 and skips the loop; a null list throws at
               // checkNotNull and the generic catch below drops the launch.
               int last = settingsList.size() - 1;
               for (int i = 0; i <= last; i++) {
                  ArrayList<LinkingCollectionSettings> currentList = this.linkingCollectionSettings;
                  Intrinsics.checkNotNull(currentList);
                  if (StringsKt.equals(collection, currentList.get(i).getLabel(), true)) {
                     ArrayList<LinkingCollectionSettings> matchedList = this.linkingCollectionSettings;
                     Intrinsics.checkNotNull(matchedList);
                     LinkingCollectionSettings setting = matchedList.get(i);
                     data.put("type", "" + setting.getType());
                     data.put("target_type", "" + setting.getTarget_type());
                     data.put("target_canonical_name", "" + setting.getTarget_canonical_name());
                     data.put("my_linked_field", "" + setting.getMy_linked_field());
                     BeatPlanItem item = this.activityData;
                     Intrinsics.checkNotNull(item);
                     // my_activity is the record's own collection, not a field of the setting.
                     data.put("my_activity", "" + item.getCollection());
                     data.put("target_linked_field", "" + setting.getTarget_linked_field());
                     data.put("label", "" + setting.getLabel());
                  }
               }

               // The intent carries the raw label as title, type "linkedCollection", the JSON text
               // as data and the record under the activity data key.
               intent = new Intent(this.requireContext(), LinkedCollectionActivity.class);
               intent.putExtra("title", collection);
               intent.putExtra("type", "linkedCollection");
               intent.putExtra("data", data.toString());
               intent.putExtra(AppConstants.Companion.getActivityDataKey(), this.activityData);
               this.startActivity(intent);
            } catch (JSONException e) {
               try {
                  e.printStackTrace();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            } catch (Exception e) {
               try {
                  e.printStackTrace();
               } catch (Exception e2) {
                  e2.printStackTrace();
               }
            }
         }
      } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFirstTab(), "Feed")) {
         // Feed: a prefs slot from first to fourth selects that bottom tab; otherwise the host
         // shows a CustomerTimelineFragment without arguments and tab 5 is selected.
         CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
         Intrinsics.checkNotNull(detailActivity);
         detailActivity.selectBottomTab(1);
      } else if (Intrinsics.areEqual(this.getPrefsDataManager().getSecondTab(), "Feed")) {
         CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
         Intrinsics.checkNotNull(detailActivity);
         detailActivity.selectBottomTab(2);
      } else if (Intrinsics.areEqual(this.getPrefsDataManager().getThirdTab(), "Feed")) {
         CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
         Intrinsics.checkNotNull(detailActivity);
         detailActivity.selectBottomTab(3);
      } else if (Intrinsics.areEqual(this.getPrefsDataManager().getFourthTab(), "Feed")) {
         CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
         Intrinsics.checkNotNull(detailActivity);
         detailActivity.selectBottomTab(4);
      } else {
         try {
            CustomerTimelineFragment fragment = new CustomerTimelineFragment();
            CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
            Intrinsics.checkNotNull(detailActivity);
            detailActivity.showFragment(false, fragment, false, null);
         } catch (Exception e) {
            e.printStackTrace();
         }

         CustomerDetailActivity detailActivity = (CustomerDetailActivity) this.hostActivity;
         Intrinsics.checkNotNull(detailActivity);
         detailActivity.selectBottomTab(5);
      }

   }

   /**
    * Builds and shows a new stage picker on each call, after collapsing the in-layout bottom sheet
    * if it is expanded. The sheet reuses the assign-user layout ids with stage text and hides its
    * confirm button, so tapping a state leads straight to the confirmation dialog. States come
    * from the first form settings' general col_states for the prefs collection; get(0) needs at
    * least one form setting.
    */
   private final void showChangeStageSheet() {
      BottomSheetBehavior<?> behavior = this.bottomSheetBehavior;
      // bottomSheetBehavior is set in onCreateView; before that checkNotNull throws here.
      Intrinsics.checkNotNull(behavior);
      if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
         BottomSheetBehavior<?> behavior1 = this.bottomSheetBehavior;
         Intrinsics.checkNotNull(behavior1);
         behavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }

      LayoutInflater linf = this.getLayoutInflater();
      // The change-stage sheet: a stage title and icon over the states.
      View view = linf.inflate(R.layout.bottom_sheet_change_stage, null, false);
      TextView assignTitle = (TextView) view.findViewById(R.id.txtAssignTitle);
      IconicsImageView assignImg = (IconicsImageView) view.findViewById(R.id.imgAssignUser);
      // The button is final so the selection listener can enable and recolour it.
      final Button assignBtn = (Button) view.findViewById(R.id.btnAssign);
      RecyclerView rcyStage = (RecyclerView) view.findViewById(R.id.rcyAssignUser);
      assignTitle.setText(R.string.change_stage);
      assignImg.setIcon(this.iconicsDrawable("swap_vert", 25));
      assignBtn.setText(this.getString(R.string.move_to_stage));
      assignBtn.setVisibility(View.GONE);
      FormsMetaData formsMetaData = this.getDataManager().getFormsMetaByKey(this.getPrefsDataManager().getCollectionName());
      Intrinsics.checkNotNull(formsMetaData);
      RealmList<FormSettings> formSettings = formsMetaData.getForm_settings();
      Intrinsics.checkNotNull(formSettings);
      FormSettings firstSettings = formSettings.get(0);
      Intrinsics.checkNotNull(firstSettings);
      FormGeneralSettings general = firstSettings.getGeneral();
      Intrinsics.checkNotNull(general);
      final List colStates = general.getCol_states();
      Context context = this.requireContext();
      Intrinsics.checkNotNull(colStates);
      ModifyThemeColour themeColour = this.getThemeColour();
      CollectionSelectionAdapter.SelectionListener selectionListener = new CollectionSelectionAdapter.SelectionListener() {
         @Override
         public void onItemSelected(int position) {
            BeatPlanItem item = OtherFragment.this.getActivityData();
            Intrinsics.checkNotNull(item);
            if (!StringsKt.equals(item.getStage(), ((CollectionState) colStates.get(position)).getLabel(), true)) {
               OtherFragment fragment = OtherFragment.this;
               fragment.showLocationInfoDialog(fragment.bottomSheetDialog, OtherFragment.this.getSelectedStage(), ((CollectionState) colStates.get(position)).getValue());
            }

         }

         @Override
         public void setConfirmEnabled(boolean enabled) {
            assignBtn.setEnabled(enabled);
            if (enabled) {
               assignBtn.setBackgroundColor(OtherFragment.this.requireContext().getResources().getColor(R.color.search_green_btn));
               assignBtn.setTextColor(OtherFragment.this.requireContext().getResources().getColor(R.color.white));
            } else {
               assignBtn.setBackgroundColor(OtherFragment.this.requireContext().getResources().getColor(R.color.colorMediumGrey));
               assignBtn.setTextColor(OtherFragment.this.requireContext().getResources().getColor(R.color.grey_dark_secondary));
            }

         }
      };
      this.stageAdapter = new CollectionSelectionAdapter(context, colStates, false, themeColour, selectionListener);
      BeatPlanItem item = this.activityData;
      Intrinsics.checkNotNull(item);
      // Preselects the first state whose label matches the record's stage, ignoring case, and
      // stores that state's value in selectedStage. Example: stage "qualified" matching label
      // "Qualified" with value "q1" selects ["q1"]. No match leaves the selection empty; an empty
      // stage skips this and keeps selectedStage at its last value.
      if (!StringsKt.equals(item.getStage(), "", true)) {
         List<String> list1 = new ArrayList<>();
         int last = colStates.size() - 1;
         for (int i = 0; i <= last; i++) {
            String label = ((CollectionState) colStates.get(i)).getLabel();
            BeatPlanItem currentItem = this.activityData;
            Intrinsics.checkNotNull(currentItem);
            if (StringsKt.equals(label, currentItem.getStage(), true)) {
               String value = ((CollectionState) colStates.get(i)).getValue();
               Intrinsics.checkNotNull(value);
               list1.add(value);
               this.selectedStage = ((CollectionState) colStates.get(i)).getValue();
               break;
            }
         }

         CollectionSelectionAdapter selectionAdapter = this.stageAdapter;
         Intrinsics.checkNotNull(selectionAdapter);
         selectionAdapter.setSelectedValues(list1);
      }

      rcyStage.setAdapter(this.stageAdapter);
      Context dialogContext = this.requireContext();
      // A new sheet replaces the field on every call; the selection listener passes the field to
      // the confirmation, which closes it on Yes.
      BottomSheetDialog sheetDialog = new BottomSheetDialog(dialogContext);
      this.bottomSheetDialog = sheetDialog;
      Intrinsics.checkNotNull(sheetDialog);
      sheetDialog.setContentView(view);
      // On Lollipop and later the sheet's window asks for a translucent status bar.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Dialog dialog = this.bottomSheetDialog;
         Intrinsics.checkNotNull(dialog);
         Window window = dialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }

      Dialog dialog = this.bottomSheetDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.show();
      Dialog dialog1 = this.bottomSheetDialog;
      Intrinsics.checkNotNull(dialog1);
      // When the sheet closes the field goes back to null, so it refers only to a sheet that is
      // showing.
      dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface it) {
            OtherFragment.this.bottomSheetDialog = null;
         }
      });
   }

   /**
    * Asks for confirmation before a stage change. Back and outside touches cannot close the
    * dialog, only its buttons can. No just closes it; Yes closes it and the stage sheet, then asks
    * the beat action presenter to move the record from fromStage to toStage.
    */
   private final void showLocationInfoDialog(final BottomSheetDialog assignDialog, final String fromStage, final String toStage) {
      final Dialog dialog = new Dialog(this.requireContext());
      dialog.requestWindowFeature(1);
      dialog.setCancelable(false);
      dialog.setContentView(R.layout.dialog_confirm);
      TextView textTitle = (TextView) dialog.findViewById(R.id.text_title);
      TextView textMessage = (TextView) dialog.findViewById(R.id.text_message);
      TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
      TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
      textTitle.setText(this.getString(R.string.confirm));
      String text = this.getString(R.string.change_stage_confirmation_message);
      // Android N and later use the fromHtml overload with a flags argument; older versions use
      // the single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         textMessage.setText(Html.fromHtml(text, 63));
      } else {
         textMessage.setText(Html.fromHtml(text));
      }

      btnCancel.setText(this.getString(R.string.dialog_button_no));
      btnOk.setText(this.getString(R.string.dialog_button_yes));
      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            dialog.dismiss();
         }
      });
      btnOk.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View it) {
            dialog.dismiss();
            // assignDialog was read from the field when the state was tapped, while the sheet was
            // showing, so this closes that sheet.
            Intrinsics.checkNotNull(assignDialog);
            assignDialog.dismiss();
            BeatActionPresenter presenter = OtherFragment.this.getBeatActionPresenter();
            String collectionName = OtherFragment.this.getPrefsDataManager().getCollectionName();
            Intrinsics.checkNotNull(collectionName);
            // Every "df_" is removed from the collection name to form the key. For example,
            // "df_leads" becomes "leads" and "df_a_df_b" becomes "a_b". onResume builds the same key.
            String formKey = StringsKt.replace(collectionName, "df_", "", false);
            BeatPlanItem item = OtherFragment.this.getActivityData();
            Intrinsics.checkNotNull(item);
            presenter.updateStage(formKey, item.getId(), fromStage, toStage);
         }
      });
      dialog.show();
   }

   /**
    * Reports whether the logged-in user allows call monitoring. Only the exact string "true"
    * counts, so "True", null or any failure, such as a missing user or recording settings, gives
    * false. The user is fetched a second time to read the value.
    */
   private final boolean isCallMonitoringAllowed() {
      boolean allowed = false;

      try {
         LoginUser user = this.getDataManager().getLoginUserAlt();
         Intrinsics.checkNotNull(user);
         SMSCallRecording recording = user.getSms_call_recording();
         Intrinsics.checkNotNull(recording);
         if (recording.is_allow_call_monitoring() != null) {
            LoginUser user1 = this.getDataManager().getLoginUserAlt();
            Intrinsics.checkNotNull(user1);
            SMSCallRecording recording1 = user1.getSms_call_recording();
            Intrinsics.checkNotNull(recording1);
            allowed = Intrinsics.areEqual(recording1.is_allow_call_monitoring(), "true");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return allowed;
   }

   public final View getRootView() {
      View rootView = this.rootView;
      if (rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view1");
      }

      return rootView;
   }

   public final void setRootView(View view) {
      this.rootView = view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The host context must be a TabListener (either customer detail screen); any other context
      // throws ClassCastException during attach.
      this.tabListener = (TabListener) context;
   }

   /**
    * Keeps the linked settings for handleTabSelection and onListRefresh and pushes a tab list to
    * the adapter. Built-in tabs come first in a fixed order, each behind its own check, with Info
    * always present, followed by each setting's label. Example: stages on, meeting module off,
    * reminders on, forms metadata present, no call monitoring and one setting "Invoices" give
    * [Stage, Info, Reminders, Orders, Tasks, Invoices].
    */
   @Override
   public void showLinkingSettings(ArrayList<LinkingCollectionSettings> list) {
      try {
         this.linkingCollectionSettings = list;
         ArrayList<String> tabs = new ArrayList<>();
         if (this.getContactsPresenter().isColStatesEnabled()) {
            tabs.add("Stage");
         }

         tabs.add("Info");
         if (this.getConfigPresenter().isMeetingModule()) {
            tabs.add("Meetings");
         }

         if (this.getLinkedCollectionsController().isReminderEnabled()) {
            tabs.add("Reminders");
         }

         if (this.getConfigPresenter().hasFormsMetaData()) {
            tabs.add("Orders");
            tabs.add("Tasks");
         }

         // Calls and SMS each need call monitoring allowed for the user plus the matching log
         // permission.
         if (this.isCallMonitoringAllowed() && this.getRolesPermissions().canViewAllCallLogs()) {
            tabs.add("Calls");
         }

         if (this.isCallMonitoringAllowed() && this.getRolesPermissions().canViewSmsLogs()) {
            tabs.add("SMS");
         }

         // A null list is already in the field when this check throws; the catch then hides
         // loading as the normal path does.
         Intrinsics.checkNotNull(list);
         int last = list.size() - 1;
         for (int i = 0; i <= last; i++) {
            // A null label becomes a tab named "null".
            tabs.add("" + list.get(i).getLabel());
         }

         LinkedCollectionsAdapter collectionsAdapter = this.adapter;
         Intrinsics.checkNotNull(collectionsAdapter);
         // The adapter gets the record, theme, settings and tabs together; loading is hidden after
         // that, and then the adapter also gets the customer data stored on
         // CustomerDetailActivity.
         collectionsAdapter.updateData(this.activityData, this.getThemeColour(), list, tabs);
         this.hideLoading();
         CustomerDetailData customerData = CustomerDetailActivity.Companion.getCustomerData();
         LinkedCollectionsAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.setCustomerDetailData(customerData);
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.hideLoading();
      }

   }

   /**
    * Order matters: the root view is stored first, injection then fills the fields the getters
    * guard, and the three presenters get this fragment as their view before setupViews sends the
    * load request and reads presenter permissions. The host's myFab is styled, hidden and pointed
    * at openTaskTab. The bottom sheet behaviour is taken from the layout's bottomSheet frame
    * before setupViews runs.
    */
   @Override
   @SuppressLint({"UseCompatLoadingForDrawables"})
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.layout_other_fragment, container, false);
      this.setRootView(view);
      ActivityComponent component = this.activityComponent();
      Intrinsics.checkNotNull(component);
      component.inject(this);
      this.getLinkedCollectionsController().attachView(this);
      this.getBeatActionPresenter().attachView(this);
      this.getTaskFromContactPresenter().attachView(this);

      try {
         // The host is cast to CustomerDetailActivity and kept in hostActivity; with another host
         // the cast throws before the assignment, hostActivity stays null and the catch skips the
         // FAB styling.
         CustomerDetailActivity activity = (CustomerDetailActivity) (this.hostActivity = (CustomerDetailActivity) this.getActivity());
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppCompatActivity compatActivity = activity;
            Intrinsics.checkNotNull(compatActivity);
            ((FloatingActionButton) compatActivity.findViewById(R.id.myFab)).setBackgroundTintList(ColorStateList.valueOf(this.getThemeColour().getAccentColor()));
            // A new, mutated drawable from the resource's constant state takes the MULTIPLY
            // primary-colour filter without changing other drawables loaded from ic_plus_white.
            Drawable.ConstantState constantState = this.requireActivity().getResources().getDrawable(R.drawable.ic_plus_white).getConstantState();
            Intrinsics.checkNotNull(constantState);
            Drawable myFabSrc = constantState.newDrawable();
            myFabSrc.mutate().setColorFilter(this.getThemeColour().getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
            AppCompatActivity compatActivity1 = (CustomerDetailActivity) this.hostActivity;
            Intrinsics.checkNotNull(compatActivity1);
            ((FloatingActionButton) compatActivity1.findViewById(R.id.myFab)).setImageDrawable(myFabSrc);
            AppCompatActivity compatActivity2 = (CustomerDetailActivity) this.hostActivity;
            Intrinsics.checkNotNull(compatActivity2);
            ((FloatingActionButton) compatActivity2.findViewById(R.id.myFab)).setVisibility(View.GONE);
            AppCompatActivity compatActivity3 = (CustomerDetailActivity) this.hostActivity;
            Intrinsics.checkNotNull(compatActivity3);
            ((FloatingActionButton) compatActivity3.findViewById(R.id.myFab)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View it) {
                  OtherFragment.this.openTaskTab();
               }
            });
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The behaviour is kept for showChangeStageSheet, which collapses this sheet before opening
      // the stage picker.
      this.bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) this.getRootView().findViewById(R.id.bottomSheet));
      this.setupViews();
      this.bindClickListeners();
      return this.getRootView();
   }

   /**
    * Marks a pending tab refresh on BeatPlanContacts. If the stage sheet has been opened at least
    * once, it copies the stage chosen there onto the record and rebuilds the tabs. The chosen
    * state is the first selected value of stageAdapter, matched by value ignoring case, and its
    * label and colour become the record's stage and stage colour. Example: selected value "won"
    * matching the state labelled "Won" sets stage "Won" with that state's colour. The adapter must
    * hold at least one selected value.
    */
   @Override
   public void onListRefresh() {
      BeatPlanContacts.Companion.setTabRefreshPending(true);
      if (this.stageAdapter != null) {
         FormsMetaData formsMetaData = this.getDataManager().getFormsMetaByKey(this.getPrefsDataManager().getCollectionName());
         Intrinsics.checkNotNull(formsMetaData);
         RealmList<FormSettings> arrFormSettings = formsMetaData.getForm_settings();
         Intrinsics.checkNotNull(arrFormSettings);
         FormSettings firstSettings = arrFormSettings.get(0);
         Intrinsics.checkNotNull(firstSettings);
         FormGeneralSettings formGeneralSettings = firstSettings.getGeneral();
         Intrinsics.checkNotNull(formGeneralSettings);
         List colStates = formGeneralSettings.getCol_states();
         Intrinsics.checkNotNull(colStates);
         int lastState = colStates.size() - 1;
         for (int i = 0; i <= lastState; i++) {
            String value = ((CollectionState) colStates.get(i)).getValue();
            CollectionSelectionAdapter selectionAdapter = this.stageAdapter;
            Intrinsics.checkNotNull(selectionAdapter);
            if (StringsKt.equals(value, (String) selectionAdapter.getSelectedValues().get(0), true)) {
               String label = ((CollectionState) colStates.get(i)).getLabel();
               String color = ((CollectionState) colStates.get(i)).getColor();
               BeatPlanItem item = this.activityData;
               Intrinsics.checkNotNull(item);
               item.setStage(label);
               BeatPlanItem item1 = this.activityData;
               Intrinsics.checkNotNull(item1);
               item1.setStageColor(color);
               timber.log.Timber.d("selectedStage: " + label);
               break;
            }
         }

         // This tab list is fixed: Stage, Info, Meetings, Orders, Tasks, Calls and SMS are always
         // added, and only Reminders depends on a check.
         ArrayList<String> strListTab = new ArrayList<>();
         strListTab.add("Stage");
         strListTab.add("Info");
         strListTab.add("Meetings");
         if (this.getLinkedCollectionsController().isReminderEnabled()) {
            strListTab.add("Reminders");
         }

         strListTab.add("Orders");
         strListTab.add("Tasks");
         strListTab.add("Calls");
         strListTab.add("SMS");
         // linkingCollectionSettings must have been set by showLinkingSettings; a null list throws
         // here.
         ArrayList<LinkingCollectionSettings> settingsList = this.linkingCollectionSettings;
         Intrinsics.checkNotNull(settingsList);
         int lastSetting = settingsList.size() - 1;
         for (int i = 0; i <= lastSetting; i++) {
            ArrayList<LinkingCollectionSettings> currentList = this.linkingCollectionSettings;
            Intrinsics.checkNotNull(currentList);
            strListTab.add("" + currentList.get(i).getLabel());
         }

         LinkedCollectionsAdapter collectionsAdapter = this.adapter;
         Intrinsics.checkNotNull(collectionsAdapter);
         BeatPlanItem item = this.activityData;
         ModifyThemeColour themeColour = this.getThemeColour();
         ArrayList<LinkingCollectionSettings> currentSettings = this.linkingCollectionSettings;
         Intrinsics.checkNotNull(currentSettings);
         collectionsAdapter.updateData(item, themeColour, currentSettings, strListTab);
      }

   }

   /**
    * Null until onCreateView runs, and also when the host is not a CustomerDetailActivity.
    */
   public final Activity getHostActivity() {
      return this.hostActivity;
   }

   /**
    * Like the other injected-field getters here, throws UninitializedPropertyAccessException until
    * component.inject in onCreateView has filled the field.
    */
   public final BeatActionPresenter getBeatActionPresenter() {
      BeatActionPresenter presenter = this.beatActionPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("beatActionPresenter");
      }

      return presenter;
   }

   public final ModulesConfigPresenter getConfigPresenter() {
      ModulesConfigPresenter presenter = this.configPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("configPresenter");
      }

      return presenter;
   }

   public final ContactsPresenter getContactsPresenter() {
      ContactsPresenter presenter = this.contactsPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("contactsPresenter");
      }

      return presenter;
   }

   public final DataManager getDataManager() {
      DataManager manager = this.dataManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataManager");
      }

      return manager;
   }

   /**
    * The record read from the host intent in setupViews; null before that or when the intent has
    * no such extra.
    */
   public final BeatPlanItem getActivityData() {
      return this.activityData;
   }

   /**
    * filter_variant shows the txtIcon label and switches the adapter to showing icons; the action
    * item opens the action sheet. The result of super is returned in every case, handled item or
    * not.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.filter_variant) {
         try {
            TextView iconText = (RobotoRegularTextView) this.getRootView().findViewById(R.id.txtIcon);
            Intrinsics.checkNotNull(iconText);
            iconText.setVisibility(View.VISIBLE);
            LinkedCollectionsAdapter collectionsAdapter = this.adapter;
            Intrinsics.checkNotNull(collectionsAdapter);
            collectionsAdapter.setShowIcon(true);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if (item.getItemId() == R.id.action) {
         this.showActionSheet();
      }

      return super.onOptionsItemSelected(item);
   }

   public final OtherLinkedCollectionsController getLinkedCollectionsController() {
      OtherLinkedCollectionsController controller = this.mPresenter;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      }

      return controller;
   }

   public final PrefsDataManager getPrefsDataManager() {
      PrefsDataManager manager = this.prefsDataManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
      }

      return manager;
   }

   /**
    * btn_action opens the action sheet; btn_contacts and fab_icon open the contact info sheet with
    * the record's email, phone, location, custom location text, name, map pin and title. The
    * record, name and title must be non-null, or checkNotNull throws and the catch shows nothing.
    * Other ids are ignored, and the sheet's result goes to an EmptyActionListener.
    */
   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id != R.id.btn_action) {
         if (id == R.id.btn_contacts || id == R.id.fab_icon) {
            try {
               ContactInfoDialog contactInfoDialog = new ContactInfoDialog();
               FragmentActivity activity = this.requireActivity();
               BeatPlanItem item = this.activityData;
               Intrinsics.checkNotNull(item);
               String email = item.getEmail();
               BeatPlanItem item1 = this.activityData;
               Intrinsics.checkNotNull(item1);
               String phone = item1.getPhone();
               BeatPlanItem item2 = this.activityData;
               Intrinsics.checkNotNull(item2);
               String location = item2.getLocation();
               BeatPlanItem item3 = this.activityData;
               Intrinsics.checkNotNull(item3);
               String customLocText = item3.getCustomLocText();
               BeatPlanItem item4 = this.activityData;
               Intrinsics.checkNotNull(item4);
               String name = item4.getName();
               Intrinsics.checkNotNull(name);
               BeatPlanItem item5 = this.activityData;
               Intrinsics.checkNotNull(item5);
               String mapPin = item5.getMapPin();
               BeatPlanItem item6 = this.activityData;
               Intrinsics.checkNotNull(item6);
               String title = item6.getTitle();
               Intrinsics.checkNotNull(title);
               contactInfoDialog.showContactSheet(activity, email, phone, location, customLocText, name, mapPin, title, new EmptyActionListener());
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else {
         this.showActionSheet();
      }

   }

   public final RolesPermissions getRolesPermissions() {
      RolesPermissions permissions = this.rolesPermissions;
      if (permissions == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rolesPermissions");
      }

      return permissions;
   }

   /**
    * The value of the record's current stage found when the stage sheet was last built; "" until a
    * match is found.
    */
   public final String getSelectedStage() {
      return this.selectedStage;
   }

   public final CreateTaskFromContactPresenter getTaskFromContactPresenter() {
      CreateTaskFromContactPresenter presenter = this.taskFromContactPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("taskFromContactPresenter");
      }

      return presenter;
   }

   /**
    * On every resume the adapter gets the host's stored customer data, then assignToMe is called
    * with the df_-stripped form key and the record id. No try surrounds this, so the record must
    * already be set; a null record throws at checkNotNull.
    */
   @Override
   public void onResume() {
      super.onResume();
      LinkedCollectionsAdapter collectionsAdapter = this.adapter;
      if (collectionsAdapter != null) {
         collectionsAdapter.setCustomerDetailData(CustomerDetailActivity.Companion.getCustomerData());
      }

      BeatActionPresenter presenter = this.getBeatActionPresenter();
      String collectionName = this.getPrefsDataManager().getCollectionName();
      Intrinsics.checkNotNull(collectionName);
      String formKey = StringsKt.replace(collectionName, "df_", "", false);
      BeatPlanItem item = this.activityData;
      Intrinsics.checkNotNull(item);
      presenter.assignToMe(formKey, item.getId());
   }

   /**
    * Empty: a meeting action changes nothing on this screen.
    */
   @Override
   public void onMeetingAction(int taskId) {
   }

   /**
    * Stores the loaded data on CustomerDetailActivity and passes it to the adapter, but only once
    * the adapter exists; before setupViews the data is neither stored nor shown.
    */
   @Override
   public void onCustomerDetailLoaded(CustomerDetailData customerDetailData) {
      if (this.adapter != null) {
         CustomerDetailActivity.Companion.setCustomerData(customerDetailData);
         LinkedCollectionsAdapter collectionsAdapter = this.adapter;
         Intrinsics.checkNotNull(collectionsAdapter);
         collectionsAdapter.setCustomerDetailData(customerDetailData);
      }

   }

   /**
    * Empty: form data results are not shown on this screen.
    */
   @Override
   public void showFormData(ArrayList<JsonObject> formData, HashMap<String, JSONArray> formDataArrayMap, HashMap<String, ArrayList<WorkFlow>> formDataQuestionsWorkFlowMap) {
   }

   /**
    * Starts SelectActivityTerritoryActivity with the workflow list, the prefs collection name
    * under param1Key (a null name becomes "null") and the record. The converge chat flag and its
    * data, "" by default, are copied only when the fragment's isConvergeChat argument is true;
    * requireArguments throws if the fragment has no arguments.
    */
   @Override
   public void showWorkFlows(ArrayList<FormFilterData> dataList) {
      Intent intent = SelectActivityTerritoryActivity.Companion.createIntent(this.getContext(), dataList);
      Intrinsics.checkNotNull(intent);
      intent.putExtra(AppConstants.param1Key, "" + this.getPrefsDataManager().getCollectionName());
      intent.putExtra(AppConstants.Companion.getActivityDataKey(), this.activityData);
      if (this.requireArguments().getBoolean("isConvergeChat", false)) {
         intent.putExtra("isConvergeChat", this.requireArguments().getBoolean("isConvergeChat", false));
         intent.putExtra("convergeChatData", this.requireArguments().getString("convergeChatData", ""));
      }

      this.startActivity(intent);
   }

   /**
    * Empty: loading changes are not shown here; showLinkingSettings hides loading itself.
    */
   @Override
   public void onLoadingChanged(boolean loading) {
   }

   /**
    * Implemented by the host context, which onAttach casts. handleTabSelection sends 1 for Info, 2
    * for Tasks and Orders, 3 for Calls and SMS and 4 for Reminders and Meetings; Info sends the
    * name "info", Tasks sends "Tasks" and the others pass the label as received.
    */
   public interface TabListener {
      void onTabSelected(int position, String tabName);
   }
}
