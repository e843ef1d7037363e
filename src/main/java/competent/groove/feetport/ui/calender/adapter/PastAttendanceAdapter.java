/*
 * Feeds a sticky-header list of past attendance days. setAttendanceData splits a flat list of
 * AttendanceAdapterModel into sections, one per run of consecutive items with the same section
 * header, and stores the activity and callback. SectioningAdapter then asks for section and item
 * counts and binds each header with its group's text. It binds each row by status, choosing a
 * label, a colour and which detail, remark and note views show. Taps on a row or its action icon
 * pass a string to the TextCallback. setAttendanceData must run before anything is bound, because
 * binding reads the stored activity and listener; until then there are no sections.
 */
package competent.groove.feetport.ui.calender.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.calender.callback.TextCallback;
import competent.groove.feetport.ui.calender.model.AttendanceAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.fonts.RobotoBoldTextView;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.Objects;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class PastAttendanceAdapter extends SectioningAdapter {

	/**
	 * Supplies the resources for strings and colours during binding; it is set only by
	 * setAttendanceData.
	 */
	private Activity activity;
	/**
	 * Sections in display order. The list is cleared and rebuilt on every setAttendanceData call,
	 * so the adapter holds no data from earlier calls.
	 */
	private ArrayList<AttendanceGroup> groups = new ArrayList<>();

	/**
	 * Overwritten on every header bind, so it refers only to the most recently bound header.
	 */
	private HeaderViewHolder headerHolder;
	private TextCallback listener;

	/**
	 * Returns the callback from the last setAttendanceData call, or null before the first call.
	 */
	public final TextCallback getListener() {
		return listener;
	}

	@Override
	public int getNumberOfSections() {
		return groups.size();
	}

	@Override
	public int getNumberOfItemsInSection(int s) {
		// Every group built by setAttendanceData gets an item as soon as it is created, so no
		// section has a count of zero.
		return groups.get(s).getItems().size();
	}

	@Override
	public boolean doesSectionHaveFooter(int s) {
		return false;
	}

	@Override
	public boolean doesSectionHaveHeader(int s) {
		// Every section shows a sticky header, bound from its group's header text.
		return true;
	}

	@Override
	public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int s) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		// attachToRoot is false because the RecyclerView adds the row itself.
		View v = inflater.inflate(R.layout.task_single_sticky_header, viewGroup, false);
		HeaderViewHolder holder = new HeaderViewHolder(v);
		return holder;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int s, int i) {
		try {
			AttendanceGroup task_list = groups.get(s);

			// The cast holds because onCreateHeaderViewHolder only ever returns this adapter's
			// HeaderViewHolder.
			headerHolder = (HeaderViewHolder) viewHolder;
			// The string concatenation below turns a null header into the text "null".
			headerHolder.itemView.findViewById(R.id.headerLayout).setBackgroundColor(activity.getResources().getColor(R.color.colorGreyBg));
			((RobotoRegularTextView) headerHolder.itemView.findViewById(R.id.headerTitleText)).setTextColor(activity.getResources().getColor(R.color.colorGreyTaskText));
			((RobotoRegularTextView) headerHolder.itemView.findViewById(R.id.headerTitleText)).setText("" + task_list.getHeader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int s) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View v = inflater.inflate(R.layout.calendar_past_view_row, viewGroup, false);
		ItemViewHolder holder = new ItemViewHolder(v);
		return holder;
	}

	/**
	 * s indexes the section in groups and i the item within that section's list. Row views are
	 * recycled, so each branch sets visibility and text on the views it uses. Otherwise a row
	 * would keep what the previous item left there. Any exception is printed, and the row stays as
	 * far as it got.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int s, int i, int j) {
		try {
			AttendanceGroup task_list = groups.get(s);

			ItemViewHolder holder = (ItemViewHolder) viewHolder;

			AttendanceAdapterModel attendanceAdapterModel = task_list.getItems().get(i);

			// Rows without a title are hidden
			if (attendanceAdapterModel.getTitle() != null && !attendanceAdapterModel.getTitle().trim().isEmpty()) {
				((LinearLayout) holder.itemView.findViewById(R.id.rowLayout)).setVisibility(View.VISIBLE);
				((RobotoRegularTextView) holder.itemView.findViewById(R.id.titleText)).setText(attendanceAdapterModel.getTitle());

				// A null status matches no branch, so the status views are cleared and hidden for
				// that row.
				String status_text = "";

				// Status codes are tried in the order shown with a case-insensitive match, and the
				// first match wins. A status matching none of them falls through to the planned
				// display.
				if (attendanceAdapterModel.getStatus() != null) {

					// Present
					if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getPresentCode())) {
						// Only the present branch shows check-in and check-out details. Each of
						// the four date and time lines is shown only when its value is non-null
						// and non-empty. For example, a check-in time with a null check-out time
						// shows the check-in line and hides the check-out line. Unlike the title
						// test, a value of only spaces still counts as present.
						status_text = activity.getResources().getString(R.string.leave_status_present);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.VISIBLE);
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_green));

						((RobotoRegularTextView) holder.itemView.findViewById(R.id.checkInDateText)).setText(attendanceAdapterModel.getCheckInDate());
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.checkOutDateText)).setText(attendanceAdapterModel.getCheckOutDate());
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.checkInTimeText)).setText(attendanceAdapterModel.getCheckInTime());
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.checkOutTimeText)).setText(attendanceAdapterModel.getCheckOutTime());

						if (attendanceAdapterModel.getCheckInDate() != null && !attendanceAdapterModel.getCheckInDate().isEmpty()) {
							((LinearLayout) holder.itemView.findViewById(R.id.checkInDateLayout)).setVisibility(View.VISIBLE);
						} else {
							((LinearLayout) holder.itemView.findViewById(R.id.checkInDateLayout)).setVisibility(View.GONE);
						}

						if (attendanceAdapterModel.getCheckInTime() != null && !attendanceAdapterModel.getCheckInTime().isEmpty()) {
							((LinearLayout) holder.itemView.findViewById(R.id.checkInTimeLayout)).setVisibility(View.VISIBLE);
						} else {
							((LinearLayout) holder.itemView.findViewById(R.id.checkInTimeLayout)).setVisibility(View.GONE);
						}

						if (attendanceAdapterModel.getCheckOutDate() != null && !attendanceAdapterModel.getCheckOutDate().isEmpty()) {
							((LinearLayout) holder.itemView.findViewById(R.id.checkOutDateLayout)).setVisibility(View.VISIBLE);
						} else {
							((LinearLayout) holder.itemView.findViewById(R.id.checkOutDateLayout)).setVisibility(View.GONE);
						}

						if (attendanceAdapterModel.getCheckOutTime() != null && !attendanceAdapterModel.getCheckOutTime().isEmpty()) {
							((LinearLayout) holder.itemView.findViewById(R.id.checkOutTimeLayout)).setVisibility(View.VISIBLE);
						} else {
							((LinearLayout) holder.itemView.findViewById(R.id.checkOutTimeLayout)).setVisibility(View.GONE);
						}

						// Decides whether the remark block is visible for present rows.
						bindRemark(attendanceAdapterModel, holder);

						// Note
						try {
							// The note shows only when it has non-space text; otherwise its view
							// is hidden, so a recycled row carries no old note.
							if (attendanceAdapterModel.getNote() != null && !attendanceAdapterModel.getNote().trim().isEmpty()) {
								((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.VISIBLE);
								((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setText("" + attendanceAdapterModel.getNote());
								try {
									// Any casing of "true" colours the note red. Null or any other
									// value gives the grey colour.
									if ("true".equalsIgnoreCase(attendanceAdapterModel.getNoteAlert())) {
										((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setTextColor(activity.getResources().getColor(R.color.lv_color_red));
									} else {
										((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setTextColor(activity.getResources().getColor(R.color.colorBlackOpacity50));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Absent
					else if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getAbsentCode())) {
						// This and the following leave and holiday branches look alike. Each
						// clears the detail text, hides the icon, details, remark and note, and
						// differs only in label and colour.
						status_text = activity.getResources().getString(R.string.leave_status_absent);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_red));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
						((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
					}
					// Leave consumed
					else if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getLeaveAppliedCode())) {
						status_text = activity.getResources().getString(R.string.leave_status_leave_consumed);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_orange));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
						((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
					}
					// Leave approved
					else if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getLeaveApprovedCode())) {
						status_text = activity.getResources().getString(R.string.leave_status_leave_approved);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_yellow));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
						((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
					}
					// Leave rejected
					else if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getDayCode())) {
						status_text = activity.getResources().getString(R.string.leave_status_leave_rejected);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_maroon));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
						((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
					}
					// Holiday
					else if (attendanceAdapterModel.getStatus().equalsIgnoreCase(AppConstants.INSTANCE.getHolidayCode())) {
						status_text = activity.getResources().getString(R.string.leave_status_holiday);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_blue));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
						((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
					}
					// Any other status is shown as planned
					else {
						// The fallback branch also hides details and note. Unlike the branches
						// above, it lets bindRemark show the remark when one exists.
						status_text = activity.getResources().getString(R.string.status_area_planned);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("" + status_text);
						((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
						((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
						((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setTextColor(activity.getResources().getColor(R.color.lv_color_green));
						((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);

						((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
						bindRemark(attendanceAdapterModel, holder);
					}
				} else {
					((RobotoBoldTextView) holder.itemView.findViewById(R.id.statusText)).setText("");
					((RobotoRegularTextView) holder.itemView.findViewById(R.id.statusDetailText)).setText("");
					((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setVisibility(View.GONE);
					((LinearLayout) holder.itemView.findViewById(R.id.presentDetailsLayout)).setVisibility(View.GONE);
					((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
					((RobotoBoldTextView) holder.itemView.findViewById(R.id.noteText)).setVisibility(View.GONE);
				}

				((MaterialIconView) holder.itemView.findViewById(R.id.actionIcon)).setOnClickListener(view -> {
	                // Sends the title exactly as the row displays it, read from the view when the
	                // icon is tapped.
	                listener.onText(
	                        "" + ((RobotoRegularTextView) holder.itemView.findViewById(R.id.titleText)).getText());
	            });
			} else {
				((LinearLayout) holder.itemView.findViewById(R.id.rowLayout)).setVisibility(View.GONE);
			}

			((LinearLayout) holder.itemView.findViewById(R.id.rowLayout)).setOnClickListener(view -> {
                // The lambda captures the model bound here, and each bind replaces the listener. A
                // recycled row therefore reports its current item. The status is read when the row
                // is tapped, not when it is bound.
                String status = attendanceAdapterModel.getStatus();
                // Present rows, matched with any casing, report their selection value.
                if (sameText(status, AppConstants.INSTANCE.getPresentCode())) {
                    listener.onText(attendanceAdapterModel.getSelectionValue());
                } else if (sameText(attendanceAdapterModel.getStatus(), "PLANNED")) {
                    // Planned rows only react when they carry a remark
                    if (!attendanceAdapterModel.getRemark().trim().isEmpty()) {
                        // Rows whose status is the literal PLANNED, in any casing, report only
                        // when the remark has text after trimming. All other statuses produce no
                        // callback.
                        listener.onText(attendanceAdapterModel.getSelectionValue());
                    }
                }
            });
		} catch (IllegalStateException e) {
			// Both catches only print the trace, so a failure leaves the row partly bound instead
			// of crashing the list.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the remark block only for remarks with non-space text. The trimmed value is used only
	 * for this test, and the untrimmed remark goes to setRemarkHtml.
	 */
	private void bindRemark(AttendanceAdapterModel attendanceAdapterModel, ItemViewHolder holder) {
		try {
			if (attendanceAdapterModel.getRemark() != null && !attendanceAdapterModel.getRemark().trim().isEmpty()) {
				((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.VISIBLE);
				setRemarkHtml(attendanceAdapterModel, holder);
			} else {
				((LinearLayout) holder.itemView.findViewById(R.id.remarkLayout)).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the remark in html, body and span tags with one leading space and two trailing spaces,
	 * then renders it with Html.fromHtml. Markup inside the remark therefore shows as formatting.
	 * For example, the remark "Late" becomes "<html><body><span> Late  </span></body></html>".
	 */
	private void setRemarkHtml(AttendanceAdapterModel attendanceAdapterModel, ItemViewHolder holder) {
		try {
			String html = "<html><body>";
			html += "<span>";
			html = html + " " + attendanceAdapterModel.getRemark() + "  ";
			html += "</span>";
			html += "</body></html>";
			((TextView) holder.itemView.findViewById(R.id.remarkText)).setText(Html.fromHtml("" + html));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Null-safe, case-insensitive comparison
	private static boolean sameText(String first, String second) {
		// Two nulls count as equal, but null never equals a non-null value, not even an empty
		// string. For example, "present" matches "PRESENT", but null does not match "".
		return first == null ? second == null : first.equalsIgnoreCase(second);
	}

	/**
	 * The library needs a ghost header for every section. Here it is a blank view that fills the
	 * width, and its height is left to the content.
	 */
	@Override
	public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup viewGroup) {
		View view = new View(viewGroup.getContext());
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new SectioningAdapter.GhostHeaderViewHolder(view);
	}

	/**
	 * Groups only adjacent items. Section headers A, A, B, A give three sections: A with two
	 * items, B with one, and A with one. A null element makes Objects.requireNonNull throw. An
	 * empty list leaves no sections and still sends the refresh.
	 */
	public final void setAttendanceData(ArrayList<AttendanceAdapterModel> list, Activity activity, TextCallback listener) {
		this.listener = listener;
		this.activity = activity;

		// Clearing first makes each call replace the data instead of appending to it.
		groups.clear();
		String previousDueDate = "";
		AttendanceGroup group = null;
		// size is the last index. For an empty list it is -1, so the loop is skipped.
		int size = list.size() - 1;
		if (0 <= size) {
			int i = 0;
			while (true) {
				// i2 is the next index; the loop stops once it passes the last index.
				int i2 = i + 1;
				// Start a new section whenever the header value changes
				if (!sameText(Objects.requireNonNull(list.get(i)).getSectionHeader(), previousDueDate)) {
					// The finished group is added only when a header change closes it. The last
					// open group is added after the loop.
					if (null != group) {
						groups.add(group);
					}
					// A new group gets the current item straight away, which is why no section is
					// left empty. Consecutive null headers stay in one group, because sameText
					// treats two nulls as equal.
					group = new AttendanceGroup();
					previousDueDate = Objects.requireNonNull(list.get(i)).getSectionHeader();
					group.setHeader(previousDueDate);
				}

				// Adds the item to the group that is currently open.
				if (group != null) {
					group.getItems().add(Objects.requireNonNull(list.get(i)));
				}

				if (i2 > size) {
					break;
				} else {
					i = i2;
				}
			}
		}

		// Adds the final open group, which no later header change closed inside the loop.
		if (group != null) {
			groups.add(group);
		}
		// Tells the sectioning adapter that every section may have changed, so counts are asked
		// for again and rows are bound again.
		notifyAllSectionsDataSetChanged();
	}

	/**
	 * Plain wrapper around the inflated header view. Child views are looked up again on each bind
	 * instead of being cached.
	 */
	public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Plain wrapper around an inflated row. Bind methods cast to this type and look up each child
	 * view on every bind.
	 */
	public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
		public ItemViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * One section: its header text and its items in input order.
	 */
	public class AttendanceGroup {
		private String header;

		public final String getHeader() {
			return this.header;
		}

		public final void setHeader(String header) {
			this.header = header;
		}

		/**
		 * getItems returns this list directly, so setAttendanceData fills it by adding to the
		 * returned list.
		 */
		private ArrayList<AttendanceAdapterModel> items = new ArrayList<>();

		public final ArrayList<AttendanceAdapterModel> getItems() {
			return this.items;
		}
	}
}
