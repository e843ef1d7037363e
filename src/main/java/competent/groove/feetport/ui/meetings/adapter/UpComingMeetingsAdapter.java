/*
 * Groups a list of tasks and their row models into titled sections for a sticky-header
 * RecyclerView, then binds each section header and meeting row. setData walks both lists in step,
 * starting a new MeetingGroup whenever the row's title changes, stores the activity and theme
 * colours, and tells the base adapter that every section changed. The SectioningAdapter overrides
 * then read the shared groups list: one header per group, no footers, and one item per task in
 * that group. Headers take theme colours when the group's title matches the text_active string and
 * grey resources otherwise.
 */
package competent.groove.feetport.ui.meetings.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder;
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class UpComingMeetingsAdapter extends SectioningAdapter {
	private TaskActionCallback listener;
	
	/**
	 * Theme and activity are held from the last setData call and read when headers bind; both stay
	 * null until then.
	 */
	private ModifyThemeColour themeColour;
	private Activity activity;
	/**
	 * Sections in display order, rebuilt on every setData call; section index n is groups.get(n).
	 */
	private ArrayList<MeetingGroup> groups;

	public UpComingMeetingsAdapter(TaskActionCallback listener) {
		super();
		// A null listener fails here at once with a NullPointerException.
		Intrinsics.checkNotNullParameter(listener, "listener");
		 this.listener = listener;
		this.groups = new ArrayList();
	}

	/**
	 * One section: its header title plus the tasks and row models under it, kept at matching
	 * indices so position k in tasks pairs with position k in models.
	 */
	public final class MeetingGroup {

		private String title;

		private ArrayList<TaskMetaData> tasks;
		private ArrayList<TaskListAdapterModel> models;

		public MeetingGroup(){
			super();
			 tasks = new ArrayList<>();
			 models = new ArrayList<>();
		}

		/**
		 * Null until setData assigns it right after creating the group.
		 */
		public final String getTitle() {
			return title;
		}

		public final ArrayList<TaskMetaData> getTasks() {
			return tasks;
		}

		public final ArrayList<TaskListAdapterModel> getModels() {
			return models;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

	}
	@Override
	public SectioningAdapter.FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int localFooterType) {
		Intrinsics.checkNotNullParameter(parent,"parent");
		// Delegates to the base class; the check below turns a null result into a
		// NullPointerException here rather than later.
		SectioningAdapter.FooterViewHolder footerHolder = super.onCreateFooterViewHolder(parent,localFooterType);

		Intrinsics.checkNotNullExpressionValue(footerHolder,"super.onCreateFooterView…r(parent, footerUserType)");
		return footerHolder;
	}
	@Override
	public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent,"parent");
		// A plain View with no content serves as the ghost header.
		View v = new View(parent.getContext());
		// The ghost header spans the full width and takes the height of its content.
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new SectioningAdapter.GhostHeaderViewHolder(v);
	}
	@Override
	public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
		// Every header uses the same layout whatever the viewType, and the holder must be a
		// StickyHeaderHolder because onBindHeaderViewHolder casts to it.
		Intrinsics.checkNotNullParameter(parent,"parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
		// Inflate the view
		View view = inflater.inflate(R.layout.task_single_sticky_header,
				parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ky_header, parent, false)");
		// Return a new holder instance
		return new StickyHeaderHolder(view);
	}
	@Override
	public SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// Every row uses new_meeting_schedule_row; the MyItemViewHolder constructor binds its
		// views, so a layout missing one of the nine ids fails here.
		Intrinsics.checkNotNullParameter(parent,"parent");
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
		// Inflate the view
		View view = inflater.inflate(R.layout.new_meeting_schedule_row,
				parent, false);
		Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026edule_row, parent, false)");
		// Return a new holder instance
		return new MyItemViewHolder(view);
	}

	/**
	 * Rebuilds groups from list and model, which are read at the same index, so model must have at
	 * least as many entries as list or model.get throws. themeColour and activity are stored for
	 * header binding.
	 */
	public final void setData(ModifyThemeColour themeColour, CustomTapTarget customTapTarget, PrefsDataManager mPrefsDataManager, Activity activity, DataManager dataManager, ArrayList<TaskMetaData> list, ArrayList<TaskListAdapterModel> model) {
		 Intrinsics.checkNotNullParameter(list,"list");
		 Intrinsics.checkNotNullParameter(model,"model");
		this.themeColour = themeColour;
		this.activity = activity;
		// Clearing first means each call replaces the sections rather than adding to them.
		groups.clear();
		// groupTitle holds the current group's title; s is the group being filled, added to groups
		// only when the next title starts or after the loop.
		String groupTitle = "";
		MeetingGroup s = null;
		// data is the last index; an empty list gives -1, skips the loop and leaves groups empty
		// before the notify.
		int data = list.size() -1 ;
		if (data >= 0) {
			int i = 0;
			while (true) {
				TaskListAdapterModel rowModel = model.get(i);
				Intrinsics.checkNotNull(rowModel);
				TaskListAdapterModel it =rowModel;
				// a new group starts whenever the title changes
				 if (!StringsKt.equals(list.get(i).getStage() == AppConstants.getStartedTaskStage() ? activity.getResources().getString(R.string.text_active) : it.b(),groupTitle,true)){
					// Titles compare ignoring case and only against the previous row, so rows
					// titled A, A, B, A give three groups of 2, 1 and 1 rows, while A then a stays
					// one group.
					if (s != null) {
						groups.add(s);
					}
					 s =new MeetingGroup();
					 TaskMetaData task =list.get(i);
					 Intrinsics.checkNotNull(task);
					// Rows with stage code 3 take the text_active label as their group title. Each
					// row is compared by the same rule, so consecutive stage code 3 rows share a group.
					if (task.getStage() == AppConstants.getStartedTaskStage()){
						Intrinsics.checkNotNull(activity);
						groupTitle = activity.getResources().getString(R.string.text_active);
					}else {
						 TaskListAdapterModel titleModel = model.get(i);
						 Intrinsics.checkNotNull(titleModel);
						 TaskListAdapterModel it2 = titleModel;
						groupTitle = it2.b();
					}

					 MeetingGroup itS = s;
					// The stored title is the one computed for the group's first row, so an
					// A-then-a run shows the first row's casing.
					itS.setTitle(groupTitle);

				}
				 MeetingGroup it2 = s;
				// s is null until the first group opens; rows seen before that are not added
				// anywhere.
				if (it2 != null) {
					 ArrayList groupTasks = it2.getTasks();
					 TaskMetaData taskItem =list.get(i);
					 Intrinsics.checkNotNull(taskItem);
					 TaskMetaData itT =taskItem;
					// Task and model are appended together so both lists keep the same length and
					// order within the group.
					groupTasks.add(itT);
					 ArrayList groupModels = it2.getModels();
					 TaskListAdapterModel modelItem = model.get(i);
					 Intrinsics.checkNotNull(modelItem);
					 TaskListAdapterModel it5 = modelItem;
					groupModels.add(it5);

				}
				// Advances until i passes data, the last index.
				if (i + 1 <= data) {
					i =i+1;
				} else {
					break;
				}
			}
		}
		// The last group has no following title to close it, so it is added here.
		if (s != null) {
			groups.add(s);
		}

		// Rebinds every section, since the previous section layout no longer applies.
		notifyAllSectionsDataSetChanged();
	}
	@Override
	public void onBindFooterViewHolder(SectioningAdapter.FooterViewHolder viewHolder,int localFooterType, int fromAdapterPosition) {
		Intrinsics.checkNotNullParameter(viewHolder,"viewHolder");
		super.onBindFooterViewHolder(viewHolder,localFooterType,fromAdapterPosition);
	}

	@Override
	public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder holder, int itemPosition, int section){
		Intrinsics.checkNotNullParameter(holder,"viewHolder");
		try {
			MeetingGroup s = groups.get(itemPosition);
			StickyHeaderHolder holders = (StickyHeaderHolder) holder;
			 MeetingGroup it = s;
			 Intrinsics.checkNotNull(it);
			 MeetingGroup it2 = it;
			String title = it2.getTitle();
			Activity activity = this.activity;
			Intrinsics.checkNotNull(activity);
			// A case-insensitive match with the localized text_active string picks the theme
			// colours: the h() value becomes the background and l() the text colour.
			if (StringsKt.equals(title,activity.getString(R.string.text_active),true)) {
				 LinearLayout headerLayout = (LinearLayout) holders.itemView.findViewById(R.id.headerLayout);
				 ModifyThemeColour themeColour = this.themeColour;
				Intrinsics.checkNotNull(themeColour);
				 ModifyThemeColour itThem = themeColour;
				headerLayout.setBackgroundColor(itThem.h());

				 RobotoRegularTextView headerText = (RobotoRegularTextView) holders.itemView.findViewById(R.id.headerText);
				 ModifyThemeColour setColour = this.themeColour;
				Intrinsics.checkNotNull(setColour);
				 ModifyThemeColour it5 = setColour;
				headerText.setTextColor(it5.l());


			}
			else{
				 // Every other title gets the grey background and text resources, so a recycled
				 // holder never keeps the active colours.
				 LinearLayout headerLayout = (LinearLayout) holders.itemView.findViewById(R.id.headerLayout);
				 Activity bgColor = this.activity;
				Intrinsics.checkNotNull(bgColor);
				 int it5 = bgColor.getResources().getColor(R.color.colorGreyBg);
				headerLayout.setBackgroundColor(it5);

				 RobotoRegularTextView headerText = (RobotoRegularTextView) holders.itemView.findViewById(R.id.headerText);
				 Activity textColor = this.activity;
				Intrinsics.checkNotNull(textColor);
				 int it6 = textColor.getResources().getColor(R.color.colorGreyTaskText);
				headerText.setTextColor(it6);
			}

			 // The text comes from the same group title that chose the colours above.
			 RobotoRegularTextView titleView = (RobotoRegularTextView) holders.itemView.findViewById(R.id.headerText);
			 MeetingGroup textTitle = s;
			 MeetingGroup it5 = textTitle;
			CharSequence text = Intrinsics.stringPlus("",it5.getTitle());
			titleView.setText(text);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int localadapterposition, int itemPosition, int sectionPosition) {
		Intrinsics.checkNotNullParameter(viewHolder,"viewHolder");
		// The second argument selects the group and the third the row within it; task and model
		// come from the same index, which setData keeps aligned.
		MeetingGroup s = groups.get(localadapterposition);
		MyItemViewHolder holder = (MyItemViewHolder) viewHolder;
		 MeetingGroup it = s;
		 Intrinsics.checkNotNull(it);
		 MeetingGroup it2 = it;
		 TaskMetaData task = it2.getTasks().get(itemPosition);
		 Intrinsics.checkNotNullExpressionValue(task,"s!!.list.get(itemIndex)");
		 TaskMetaData localDataModel = task;
		 MeetingGroup textTitle = s;
		 MeetingGroup it5 = textTitle;
		 TaskListAdapterModel rowModel = it5.getModels().get(itemPosition);
		 Intrinsics.checkNotNullExpressionValue(rowModel,"s.model.get(itemIndex)");
		 TaskListAdapterModel model = rowModel;
		// The row shows the task's first priority column as its title, and its time.
		holder.text_title.setText(model.getPriorityCol1());
		holder.text_time.setText(model.getTime());
		// The row's activity chip is not filled here, so it is not shown.
		holder.text_stage.setVisibility(View.GONE);
	}

	/**
	 * Returning false for every index means no section gets a footer view.
	 */
	@Override
	public boolean doesSectionHaveFooter(int sectionIndex) {
		return false;
	}

	@Override
	public int getNumberOfSections() {
		// Zero before the first setData, so no header binds while activity and themeColour are
		// still null.
		return groups.size();
	}

	@Override
	public int getNumberOfItemsInSection(int sectionIndex) {
		// Counts tasks, which equals the model count because setData appends both together.
		return groups.get(sectionIndex).getTasks().size();
	}

	@Override
	public boolean doesSectionHaveHeader(int sectionIndex) {
		// Every section gets a header, bound by onBindHeaderViewHolder.
		return true;
	}

	/**
	 * Holds a row's views; onBindItemViewHolder sets only text_title, text_time and text_stage.
	 */
	public final class MyItemViewHolder extends SectioningAdapter.ItemViewHolder {

		@BindView(R.id.lnr_wrapper_layout)
		public LinearLayout lnr_wrapper_layout;

		@BindView(R.id.cal_date)
		public TextView cal_date;

		@BindView(R.id.cardview)
		public CardView cardview;

		@BindView(R.id.text_title)
		public TextView text_title;

		@BindView(R.id.text_time)
		public TextView text_time;

		@BindView(R.id.text_address)
		public TextView text_address;

		@BindView(R.id.text_name)
		public TextView text_name;

		@BindView(R.id.btn_action)
		public Button btn_action;

		@BindView(R.id.text_stage)
		public TextView text_stage;

		public MyItemViewHolder(View itemView) {
			super(itemView);
			Intrinsics.checkNotNull(itemView);
			// Fills the @BindView fields through
			// UpComingMeetingsAdapter$MyItemViewHolder_ViewBinding, which throws if any id is
			// missing from the row.
			ButterKnife.bind(this, itemView);


		}
	}

}
