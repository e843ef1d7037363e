/*
 * Renders a list of CollectionDetail feed entries as expandable timeline rows in a RecyclerView
 * and routes taps on a row's buttons to a host-supplied FeedActions. Assigning items replaces the
 * whole list and triggers a full rebind; onBindViewHolder then fills a shared header (owner name
 * and formatted subject timestamp) and picks one detail layout by matching the entry's chatId
 * string against fixed type keys. Each type branch tints the header icon, sets the title text and
 * toggles which detail panels inside the inflated layout are visible, building its icons through
 * createIcon. Only one row is expanded at a time: selectedPosition is shared by every holder, the
 * arrow tap in FeedViewHolder rewrites it and a full rebind applies it. Click handlers read the
 * current entry by adapter position, so they depend on items still matching what is on screen when
 * the tap arrives.
 */
package competent.groove.feetport.ui.collection.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.collection.model.feed.CollectionDetail
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet

import com.mikepenz.iconics.IconicsDrawable

import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Holds the inflation context, which is also used to start the map activity directly, and the
 * listener that receives every other row action. All row views come from a single layout, so every
 * type branch in onBindViewHolder works on the same set of view ids and differs only in which
 * panels it shows.
 */
class FeedAdapter(
    val context: Context,
    val listener: FeedActions,
) :
    RecyclerView.Adapter<FeedAdapter.FeedViewHolder>() {

    /**
     * Callbacks the host implements for row actions. The number callbacks receive a phone number
     * already read from the entry, while the position callbacks receive the adapter position so
     * the host looks the entry up in its own copy of the list.
     */
    interface FeedActions {
        fun dialNumber(number: String)
        fun sendSms(number: String)
        fun checkIn(pos: Int)
        fun checkOut(pos: Int)
        fun viewTask(pos: Int)
        fun viewOrder(pos: Int)

        fun viewDetails(pos: Int)
    }

    /**
     * Adapter position of the single expanded row, or -1 when no row is expanded. It is compared
     * against the bound position in onBindViewHolder, so it must be reset or adjusted by the
     * caller if the list shrinks or reorders, otherwise a different row may open.
     */
    var selectedPosition = -1
    /**
     * Backing list read by position in both binding and click handling; the default is an empty
     * list, so getItemCount returns 0 until the host assigns data.
     */
    var items: List<CollectionDetail> = ArrayList()
        set(value) {
            // The field is stored before notifying so that the rebind triggered on the next line
            // already reads the new list.
            field = value
            // A full refresh is used rather than item-level diffs, so every visible row is rebound
            // and selectedPosition is not adjusted to follow items that moved.
            notifyDataSetChanged()
        }

    /**
     * Inner class so its click handlers can reach items, selectedPosition, context and listener of
     * the enclosing adapter. Listeners are attached once per holder in init and resolve the row at
     * click time through the holder position, which keeps them correct after the holder is
     * recycled for another entry.
     */
    inner class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Expands the tapped item, or collapses it when it is already expanded
            view.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).setOnClickListener {
                // Worked example: with selectedPosition at -1, tapping row 3 sets it to 3; tapping
                // row 3 again sets it back to -1; tapping row 5 while 3 is open sets it to 5, and
                // the full rebind then collapses row 3 and expands row 5.
                selectedPosition =
                    if (selectedPosition == bindingAdapterPosition) -1 else bindingAdapterPosition
                // A full rebind is needed because two rows change at once, the one being opened
                // and the one previously opened, and onBindViewHolder is where arrow rotation and
                // panel visibility are applied.
                notifyDataSetChanged()
            }
            // The two reminder buttons read reminder.contactNumber; the call and SMS buttons below
            // read callTracking.number instead, so they serve different entry types even though
            // both end in dialNumber or sendSms.
            view.findViewById<LinearLayout>(R.id.reminderDialNumberBtn)
                .setOnClickListener { onDialClick(this, it) }
            view.findViewById<LinearLayout>(R.id.reminderSMSTextBtn)
                .setOnClickListener { onSmsTextClick(this, it) }
            view.findViewById<LinearLayout>(R.id.openingOfCall)
                .setOnClickListener { onCallItemClick(this, it) }
            view.findViewById<LinearLayout>(R.id.openingOfSms)
                .setOnClickListener { onSmsItemClick(this, it) }
            // The four task actions below forward only the position; the names of the view ids do
            // not match the callbacks they drive, so checkInUsingTaskAction opens details and
            // checkOutUsingTaskAction opens the order view.
            view.findViewById<LinearLayout>(R.id.checkINTaskAction)
                .setOnClickListener { onCheckInClick(this, it) }
            view.findViewById<LinearLayout>(R.id.CheckOutTaskAction)
                .setOnClickListener { onCheckOutClick(this, it) }
            view.findViewById<LinearLayout>(R.id.checkInUsingTaskAction)
                .setOnClickListener { onDetailsClick(this, it) }
            view.findViewById<LinearLayout>(R.id.checkOutUsingTaskAction)
                .setOnClickListener { onOrderClick(this, it) }
            view.findViewById<LinearLayout>(R.id.timeLineItemDetailsTaskType)
                .setOnClickListener { onTaskClick(this, it) }
            // The location button is the one action handled inside the adapter itself rather than
            // through the listener.
            view.findViewById<LinearLayout>(R.id.locationActionWay)
                .setOnClickListener { onMapClick(this, it) }
        }

        /**
         * Opens a maps navigation view with the entry's check-in location as the destination.
         * Nothing happens when the entry has no checkIn or checkinAt is null or empty; binding
         * also hides this button in that case for collection_used rows.
         */
        private fun onMapClick(adapter: FeedViewHolder, view: View) {
            if (items[adapterPosition].checkIn != null && items[adapterPosition].checkIn!!.checkinAt.isNullOrEmpty() == false) {
                val location = items[adapterPosition].checkIn!!.checkinAt
                // The location text is URL-encoded before being placed in the destination query
                // parameter, so spaces and commas in an address do not break the URI.
                val gmmIntentUri: Uri = Uri.parse("http://maps.google.com/maps?daddr=${Uri.encode(location)}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // The intent carries no explicit target, so the system chooses a handler for the
                // view action; the context passed to the adapter must be able to start activities.
                context.startActivity(mapIntent)
            }
        }

        /**
         * Forwards the reminder's contact number to sendSms. contactNumber is force-unwrapped
         * before the emptiness check, so the check only guards against an empty string; binding
         * hides this button when the number is null or empty, which keeps taps away from that
         * case.
         */
        private fun onSmsTextClick(adapter: FeedViewHolder, view: View) {
            if (items[bindingAdapterPosition].reminder != null && items[bindingAdapterPosition].reminder!!.contactNumber!!.isNullOrEmpty() == false) {
                val number: String = items[bindingAdapterPosition].reminder!!.contactNumber!!
                listener.sendSms(number)
            }
        }

        /**
         * Reads the phone number from the call-tracking record rather than the reminder, and skips
         * the callback when the record or its number is null or empty. The openingOfCall button is
         * shown only on CALL_LOG rows.
         */
        private fun onCallItemClick(adapter: FeedViewHolder, view: View) {
            timber.log.Timber.d("OpenCall")
            if (items[bindingAdapterPosition].callTracking != null && items[bindingAdapterPosition].callTracking!!.number.isNullOrEmpty() == false) {
                val number: String = items[bindingAdapterPosition].callTracking!!.number!!
                listener.dialNumber(number)
            }
        }

        /**
         * Same lookup as onCallItemClick but sends an SMS; openingOfSms is shown only on SMS_LOG
         * rows, and both read callTracking.number.
         */
        private fun onSmsItemClick(adapter: FeedViewHolder, view: View) {
            timber.log.Timber.d("OpenSMS")
            if (items[bindingAdapterPosition].callTracking != null && items[bindingAdapterPosition].callTracking!!.number.isNullOrEmpty() == false) {
                val number: String = items[bindingAdapterPosition].callTracking!!.number!!
                listener.sendSms(number)
            }
        }

        /**
         * Passes the raw holder position; the listener must index into the same list the adapter
         * is showing for the position to point at the intended entry.
         */
        private fun onCheckInClick(adapter: FeedViewHolder, view: View) {
            listener.checkIn(bindingAdapterPosition)
        }

        private fun onCheckOutClick(adapter: FeedViewHolder, view: View) {
            listener.checkOut(bindingAdapterPosition)
        }

        private fun onDetailsClick(adapter: FeedViewHolder, view: View) {
            listener.viewDetails(bindingAdapterPosition)
        }

        private fun onOrderClick(adapter: FeedViewHolder, view: View) {
            listener.viewOrder(bindingAdapterPosition)
        }

        /**
         * Uses adapterPosition here, while the neighbouring handlers use bindingAdapterPosition;
         * both come from RecyclerView and give the same value for an adapter that is not wrapped
         * in another adapter.
         */
        private fun onTaskClick(adapter: FeedViewHolder, view: View) {
            listener.viewTask(adapterPosition)
        }

        /**
         * Mirror of onSmsTextClick for the reminder dial button, with the same precondition that
         * the reminder exists and its contactNumber is non-null.
         */
        private fun onDialClick(adapter: FeedViewHolder, view: View) {
            if (items[bindingAdapterPosition].reminder != null && items[bindingAdapterPosition].reminder!!.contactNumber!!.isNullOrEmpty() == false) {
                val number: String = items[bindingAdapterPosition].reminder!!.contactNumber!!
                listener.dialNumber(number)
            }
        }

    }

    /**
     * Every row uses one layout regardless of entry type, so viewType is ignored and type-specific
     * content is chosen during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.list_customer_feed_timeline_item, parent, false)
        return FeedViewHolder(view)
    }

    /**
     * Builds a 24dp vector icon from the icon set by name and tints it. The lookup key is formed
     * by prefixing the name, so "timer" resolves to the constant ic_timer; a name with no matching
     * constant makes valueOf fail, so new names need a matching IconSet constant.
     */
    fun createIcon(name: String, color: Int): Drawable? {
        val iconImg = IconicsDrawable(context)
        iconImg.icon(IconSet.IconName.valueOf("ic_$name"))
        iconImg.sizeDp(24)
        // SRC_IN keeps only the glyph's shape and fills it with the given colour, which is how the
        // same icon appears white on a coloured badge and coloured inside the detail panels.
        iconImg.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
        return iconImg
    }


    /**
     * Binding happens in two stages: shared state that applies to every row (expansion, owner
     * name, subject timestamp) and then a type branch chosen by chatId. Views a branch does not
     * touch keep whatever values the recycled holder last received, so the visible result depends
     * on which panels each branch sets explicitly.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        timber.log.Timber.d("position = $position")
        // item.subject is force-unwrapped below for every entry, so each entry reaching this
        // adapter needs a non-null subject timestamp.
        val item = items[position]
        // Expansion is driven only by selectedPosition: the arrow turns 180 degrees and the
        // expandable container is shown for the selected row, while every other bound row gets the
        // arrow reset to 0 and the container hidden, which also clears expansion left on a
        // recycled holder.
        if (position == selectedPosition) {
            holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1)
                .rotation = 180f
            holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineFromCollection)
                .visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1)
                .rotation = 0f
            holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineFromCollection)
                .visibility = View.GONE
        }

        // The same subject string is formatted twice with different output patterns, once for the
        // date and once for the clock time, and the header shows them time first, for example
        // "3:05 PM, 14 Feb, 25" style output from the h:mm a and dd MMM, yy patterns.
        val convertedSubject =
            DateUtils.convertDateFormat(item.subject!!, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM, yy")
        val convertedSubjectTime =
            DateUtils.convertDateFormat(item.subject!!, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a")

        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea1).text =
            item.ownerName
        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea2).text =
            convertedSubjectTime + ", " + convertedSubject

        // Matching is exact and case-sensitive. An entry whose chatId matches none of the keys, or
        // whose branch-specific object is null, gets only the header and expansion state from
        // above; its icon, title and panels stay as the recycled holder left them.
        when (item.chatId) {
            "REMINDER_EDIT" -> {
                // The REMINDER_EDIT branch shows the reminder panel and hides the note, date,
                // check-in, check-out and order panels, then fills the reminder's date, time and
                // title.
                if (item.reminder != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "timer",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    // The badge background and the surrounding container are tinted separately:
                    // the badge with the full type colour and the container with the matching
                    // opacity colour, the same pairing every branch uses.
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_reminder),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_reminder_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_reminder))
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                        context.getString(R.string.set_a_reminder)
                    // These visibility switches pick which panel sits inside the expandable
                    // container; the container itself is shown or hidden only by the expansion
                    // step above.
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineReminderImg1)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_reminder)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineReminderImg2)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.feed_reminder)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.reminderTimerIcon)
                        .setImageDrawable(
                            createIcon(
                                "timer",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    // The reminder contact panel is hidden unconditionally here, while the dial
                    // and SMS buttons further down are toggled by whether a contact number exists.
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineReminderContact).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.reminderDialNumberBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "call",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.reminderSMSTextBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "sms",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.reminderDialEmailBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "email",
                                context.resources.getColor(R.color.white)
                            )
                        )

                    // date and time are both force-unwrapped and both parsed with the same full
                    // date-time input pattern; the first contributes the day text and the second
                    // the clock text, joined by a bullet.
                    val reminderObj = item.reminder!!
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineReminderContent1).text =
                        DateUtils.convertDateFormat(
                            reminderObj.date!!,
                            "yyyy-MM-dd HH:mm:ss",
                            "dd MMM, yy"
                        ) +
                                " \u2022 " + DateUtils.convertDateFormat(
                            reminderObj.time!!,
                            "yyyy-MM-dd HH:mm:ss",
                            "h:mm a"
                        )
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineReminderContent2).text =
                        reminderObj.title
                    // Hiding both buttons when there is no contact number keeps onDialClick and
                    // onSmsTextClick from being reached for reminders without a number.
                    if (reminderObj.contactNumber.isNullOrEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.reminderDialNumberBtn).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.reminderSMSTextBtn).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.reminderDialNumberBtn).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.reminderSMSTextBtn).visibility =
                            View.VISIBLE
                    }
                }
            }
            "SMS_LOG" -> {
                // The SMS_LOG branch reuses the check-out panel for the message record and shows
                // the SMS action button while hiding the call button; the expand arrow stays
                // visible.
                if (item.callTracking != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "message",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_sms),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_sms_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_sms))

                    val smsDetails = item.callTracking
                    // The comparison is exact, so only the literal "Outgoing" yields the sent
                    // text; any other state, including null or a different case, shows the
                    // received text.
                    if (smsDetails!!.messageState == "Outgoing") {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.send_a_sms)
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.receive_a_sms)
                    }

                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    // openingOfSms and openingOfCall are switched as a pair so a recycled holder
                    // that last showed a call row does not keep the call button.
                    holder.itemView.findViewById<LinearLayout>(R.id.openingOfSms).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.openingOfCall).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCallImg)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_sms)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCallImg1)
                        .setImageDrawable(
                            createIcon(
                                "phone_callback",
                                context.resources.getColor(R.color.feed_sms)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.callDialNumberBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "call",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.smsDialNoBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "message",
                                context.resources.getColor(R.color.white)
                            )
                        )

                    // The SMS timestamp goes through reformatDateNullSafe, which takes the
                    // nullable timestamp directly, while the CALL_LOG branch below formats its
                    // clock time with convertDateFormat and an empty-string fallback instead.
                    val convertedSubject1 = DateUtils.reformatDateNullSafe(
                        item.callTracking!!.timestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        "dd MMM, yy"
                    )
                    val convertedSubjectTime1 =
                        DateUtils.reformatDateNullSafe(
                            item.callTracking!!.timestamp,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    // The SMS line shows date first then time, the reverse of the header, for
                    // example day text, a bullet, then the h:mm a time.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCallContent2).text =
                        "$convertedSubject1 \u2022 $convertedSubjectTime1"
                    // The reminder button row is hidden for SMS entries and shown for call
                    // entries, so this switch must stay in both branches for recycled holders to
                    // display the correct set.
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsReminderBtnLay).visibility =
                        View.GONE

                }
            }
            "CALL_LOG" -> {
                // The CALL_LOG branch shares the check-out panel with SMS_LOG but shows the call
                // button, then chooses a status icon from the call's duration, status and
                // direction.
                if (item.callTracking != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "call",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_call),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_call_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_call))

                    // Unlike SMS_LOG, the title does not depend on direction; direction is shown
                    // through the status icon chosen below.
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                        context.getString(R.string.made_a_call)
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.openingOfSms).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.openingOfCall).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCallImg)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_call)
                            )
                        )
                    // The view is kept in a local because its placeholder icon set just below is
                    // replaced once the duration and direction checks run.
                    val imgTobVis =
                        holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCallImg1)
                    imgTobVis.setImageDrawable(
                        createIcon(
                            "phone_callback",
                            context.resources.getColor(R.color.feed_call)
                        )
                    )
                    holder.itemView.findViewById<ImageView>(R.id.callDialNumberBtnImg)
                        .setImageDrawable(
                            createIcon(
                                "call",
                                context.resources.getColor(R.color.white)
                            )
                        )


                    val convertedSubject1 =
                        DateUtils.reformatDateNullSafe(
                            item.callTracking!!.timestamp,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd MMM, yy"
                        )
                    // A null timestamp is replaced with an empty string before formatting; what
                    // that yields for display is decided inside DateUtils.
                    val convertedSubjectTime1 =
                        DateUtils.convertDateFormat(
                            item.callTracking!!.timestamp ?: "",
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCallContent2).text =
                        "$convertedSubject1 \u2022 $convertedSubjectTime1"

                    // callDuration is force-unwrapped, so call records need a non-null duration,
                    // possibly empty, to reach the icon choice.
                    val callTime = item.callTracking!!.callDuration!!

                    // No duration means the call was not answered
                    if (callTime.isEmpty() || item.callTracking!!.callDuration == "0") {
                        // Among unanswered calls the status text picks between two icons: exactly
                        // "Not connected" shows the missed-call icon, and any other status,
                        // including null, shows the disabled-phone icon.
                        if (item.callTracking!!.callStatus == "Not connected") {
                            imgTobVis.setImageDrawable(
                                createIcon(
                                    "phone_missed",
                                    context.resources.getColor(R.color.feed_call)
                                )
                            )
                        } else {
                            imgTobVis.setImageDrawable(
                                createIcon(
                                    "phone_disabled",
                                    context.resources.getColor(R.color.feed_call)
                                )
                            )
                        }
                    } else {
                        // Reached when the duration is non-empty and not "0", for example "45".
                        // callState is lowercased with the default locale before comparison, so
                        // "Incoming" and "INCOMING" both show the callback icon and anything else
                        // shows the outgoing icon; a null callState fails the force-unwrap.
                        if (item.callTracking!!.callState!!.lowercase(Locale.getDefault()) == "incoming") {
                            imgTobVis.setImageDrawable(
                                createIcon(
                                    "phone_callback",
                                    context.resources.getColor(R.color.feed_call)
                                )
                            )
                        } else {
                            imgTobVis.setImageDrawable(
                                createIcon(
                                    "call_made",
                                    context.resources.getColor(R.color.feed_call)
                                )
                            )
                        }
                    }
                    // The raw call state text is shown as-is, without the lowercasing used for the
                    // comparison above.
                    val subject3 =
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineSMSContent3)
                    subject3.text = item.callTracking!!.callState
                    // Shown for calls so the reminder buttons appear under call entries; SMS_LOG
                    // hides the same row.
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsReminderBtnLay).visibility =
                        View.VISIBLE
                }
            }
            "ORDER_TAKEN" -> {
                // The ORDER_TAKEN branch shows the order panel and formats the order line from the
                // entry's subject timestamp and its summary object.
                if (item.summary != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "shopping_cart",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_order),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_order_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_order))
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                        context.getString(R.string.took_a_order)
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineOrderImg)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_order)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineOrderImg2)
                        .setImageDrawable(
                            createIcon(
                                "shopping_cart",
                                context.resources.getColor(R.color.feed_order)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.orderCartIcon)
                        .setImageDrawable(
                            createIcon(
                                "shopping_cart",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    // Reuses item.subject, the same value shown in the header, so the order date
                    // and time here match the header's timestamp.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineOrderContent1).text =
                        DateUtils.convertDateFormat(
                            item.subject!!,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd MMM, yy"
                        ) + " \u2022 " + DateUtils.convertDateFormat(
                            item.subject!!,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    val orderSummary = item.summary!!
                    // Text is assembled as the qty label, " - ", count, ", ", the total label, a
                    // space, then name and label joined with no separator; for count 3, name "A"
                    // and label "B" it reads "<qty> - 3, <total> AB".
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineOrderContent2).text =
                        context.getString(R.string.qty) + " - " + orderSummary.count + ", " + context.getString(
                            R.string.total
                        ) + " " + orderSummary.name +
                                orderSummary.label
                }

            }
            "collection_used" -> {
                // The collection_used branch shows the date panel and fills start, check-in and
                // check-out lines from the checkIn record; the title switches between started and
                // completed depending on whether a finish date exists.
                if (item.checkIn != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_task),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_task_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_task))
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    // Only this branch shows timelineDateReminder, which holds the activity date,
                    // start, check-in, check-out, activity name and location controls filled
                    // below.
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    // A null or empty finishDate means the task is still running, so the title
                    // reads as started; any non-empty finishDate marks it completed.
                    if (item.checkIn!!.finishDate.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.start_a_task)
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.completed_a_task)
                    }

                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineActivityImg1)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_task)
                            )
                        )
                    // finishDate falls back to an empty string, so an unfinished task still passes
                    // a string to the formatter for the date line and for the check-out line
                    // further down.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineActivityContent1).text =
                        DateUtils.convertDateFormat(
                            item.checkIn!!.finishDate ?: "",
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd MMM, yy"
                        )
                    // startDate is force-unwrapped, so every collection_used entry needs a start
                    // timestamp.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineActivityContent2).text =
                        context.getString(R.string.start_at) + " " + DateUtils.convertDateFormat(
                            item.checkIn!!.startDate!!,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    // The check-in line and its container are hidden together when no check-in
                    // date exists, and both are shown again otherwise so a recycled holder does
                    // not keep them hidden.
                    if (item.checkIn!!.checkDate.isNullOrEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineActivityCheckInLay).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineActivityContent3Lay).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineActivityContent3Lay).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineActivityCheckInLay).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineActivityContent3).text =
                            context.getString(R.string.check_in_at) + " " + DateUtils.convertDateFormat(
                                item.checkIn!!.checkDate!!,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "h:mm a"
                            )
                    }
                    // The check-out container is set visible unconditionally, so it appears even
                    // for tasks without a finish date, using the empty-string fallback.
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineActivityCheckOutLay).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineActivityContent4).text =
                        context.getString(R.string.check_out_at) + " " + DateUtils.convertDateFormat(
                            item.checkIn!!.finishDate ?: "",
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelin3Img1)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.feed_task)
                            )
                        )
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineActivityContent5).text =
                        item.checkIn!!.activityName

                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineActivityTaskIcon)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineActivityLocationIcon)
                        .setImageDrawable(
                            createIcon(
                                "near_me",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    // The navigation button is shown only when a check-in location is present,
                    // matching the guard in onMapClick that also ignores empty locations.
                    if (item.checkIn!!.checkinAt.isNullOrEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.locationActionWay).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.locationActionWay).visibility =
                            View.VISIBLE
                    }
                }

            }
            "MEETING" -> {
                // The MEETING branch shows the note panel, formats the meeting's time window and
                // shows either a physical address or an online meeting type.
                if (item.meeting != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "people",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_meeting),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_meeting_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_meeting))
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                        context.resources.getString(R.string.schedule_a_meeting)
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineMeetingImg)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_meeting)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineMeetingImg2)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.feed_meeting)
                            )
                        )

                    holder.itemView.findViewById<ImageView>(R.id.callButtonInMeeting)
                        .setImageDrawable(
                            createIcon(
                                "people",
                                context.resources.getColor(R.color.white)
                            )
                        )

                    val meetingDetail = item.meeting!!
                    // Both bounds are parsed into Date objects and force-unwrapped when formatted
                    // below, so a from or to time that fails to parse stops the bind.
                    val fromTime: Date? = DateUtils.parseIsoDateDefaultZone(
                        meetingDetail.meetingTimeFrom!!
                    )
                    val endTime: Date? = DateUtils.parseIsoDateDefaultZone(
                        item.meeting!!.meetingTimeTo!!
                    )
                    // Each parsed Date is turned back into an ISO timestamp and reformatted,
                    // giving "date • start - end" with both times in h:mm a, for example a day
                    // text, then a start and end time on the same day.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineMeetingContent1).text =
                        DateUtils.reformatDateNullSafe(
                            DateUtils.formatIsoTimestamp(fromTime!!),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "dd MMM, yy"
                        ) + " \u2022 " + DateUtils.reformatDateNullSafe(
                            DateUtils.formatIsoTimestamp(fromTime),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        ) + " - " + DateUtils.reformatDateNullSafe(
                            DateUtils.formatIsoTimestamp(endTime!!),
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                            "h:mm a"
                        )
                    // An empty onlineMeetType means an in-person meeting, so the place icon and
                    // locationDetail.address are shown; locationDetail must be non-null for that
                    // path. Any non-empty type switches to the video icon and shows the type text
                    // itself.
                    if (item.meeting!!.onlineMeetType.isNullOrEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineMeetingImg3)
                            .setImageDrawable(
                                createIcon(
                                    "place",
                                    context.resources.getColor(R.color.feed_meeting)
                                )
                            )
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineMeetingContent3).text =
                            item.meeting!!.locationDetail!!.address
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimelineMeetingImg3)
                            .setImageDrawable(
                                createIcon(
                                    "videocam",
                                    context.resources.getColor(R.color.feed_meeting)
                                )
                            )
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimelineMeetingContent3).text =
                            item.meeting!!.onlineMeetType
                    }

                    // The meeting title goes into its own text view; the note panel made visible
                    // above holds it.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleMeetingTxt).text =
                        item.meeting!!.title
                }
            }
            "COL_STATE_CHANGE" -> {
                // The COL_STATE_CHANGE branch describes a stage change using timeRange.start as
                // the old stage and timeRange.end as the new one, and shows the check-out panel.
                if (item.timeRange != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "update",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_col_stage_change),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_col_stage_change_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_col_stage_change))
                    // With no start value the text mentions only the new stage, for example
                    // "<updated> Won <stage>"; with both it reads "<updated> Lead <to> Won
                    // <stage>". A null end is concatenated as the text "null".
                    if (item.timeRange!!.start.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.updated_the_contact) + " " + item.timeRange!!.end + " " + context.getString(
                                R.string.stage
                            )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.updated_the_contact) + " " + item.timeRange!!.start + " " + context.getString(
                                R.string.to
                            ) + " " + item.timeRange!!.end + " " + context.getString(
                                R.string.stage
                            )
                    }
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    // The expand arrow is hidden for stage changes, so these rows offer no visible
                    // control to open their expandable container.
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.GONE
                }
            }
            "CONVERGE_THREAD_CLOSED" -> {
                // The CONVERGE_THREAD_CLOSED branch shows the check-in panel with thread dates and
                // message and media counts; the title depends on whether the thread has a closing
                // time.
                if (item.item != null) {
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1)
                        .setImageDrawable(
                            createIcon(
                                "timer",
                                context.resources.getColor(R.color.white)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTabImageArea1).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_chat),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<LinearLayout>(R.id.backgroundForImage).background
                        .setColorFilter(
                            context.resources.getColor(R.color.feed_chat_opicity),
                            PorterDuff.Mode.SRC_IN
                        )
                    holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3)
                        .setTextColor(context.resources.getColor(R.color.feed_chat))
                    holder.itemView.findViewById<LinearLayout>(R.id.timeLineItemDetailsNote).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.timelineDateReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimelineReminder).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckIn).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckOut).visibility =
                        View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineOrder).visibility =
                        View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.timeLineItemDetailsTab1Image1).visibility =
                        View.VISIBLE
                    // closedAt is force-unwrapped before the emptiness test, so it must be
                    // non-null; an empty string means the thread is open and shows the start text
                    // with createdDate, otherwise the end text with closedAt.
                    if (item.item!!.closedAt!!.isNullOrEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.started_chat_thread)
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCheckInContent1).text =
                            context.getString(R.string.chat_start_on) + " " + DateUtils.convertDateFormat(
                                item.item!!.createdDate!!,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd MMM, yy"
                            )
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.timeLineItemDetailsTabTextArea3).text =
                            context.getString(R.string.ended_chat_thread)
                        holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCheckInContent1).text =
                            context.getString(R.string.chat_ended_on) + " " + DateUtils.convertDateFormat(
                                item.item!!.closedAt!!,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd MMM, yy"
                            )
                    }
                    // This line is a fixed literal rather than a resource string, so it shows the
                    // same text for every thread and is not translated.
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCheckInContent2).text =
                        "Call and Check about new Card"

                    holder.itemView.findViewById<LinearLayout>(R.id.itemTobeVisibleTimeLineCheckInContent3Lay).visibility =
                        View.GONE
                    // chatCount and mediaCount are force-unwrapped and appended to localized
                    // labels, for example 12 messages and 3 media giving "12 <messaged_exchanged>"
                    // and "3 <media_shared>".
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCheckInContentp1).text =
                        item.item!!.chatCount!!.toString() + " " + context.getString(R.string.messaged_exchanged)
                    holder.itemView.findViewById<TextView>(R.id.itemTobeVisibleTimeLineCheckInContentp2).text =
                        item.item!!.mediaCount!!.toString() + " " + context.getString(R.string.media_shared)

                    holder.itemView.findViewById<ImageView>(R.id.checkInUsingTaskActionImg1)
                        .setImageDrawable(
                            createIcon(
                                "today",
                                context.resources.getColor(R.color.feed_chat)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.checkInLocationImg1)
                        .setImageDrawable(
                            createIcon(
                                "assignment",
                                context.resources.getColor(R.color.feed_chat)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCheckInContentMsg)
                        .setImageDrawable(
                            createIcon(
                                "chat",
                                context.resources.getColor(R.color.feed_chat)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.itemTobeVisibleTimeLineCheckInContentCal)
                        .setImageDrawable(
                            createIcon(
                                "image",
                                context.resources.getColor(R.color.feed_chat)
                            )
                        )
                    holder.itemView.findViewById<ImageView>(R.id.btnMyChat)
                        .setImageDrawable(
                            createIcon(
                                "chat",
                                context.resources.getColor(R.color.white)
                            )
                        )
                }
            }
        }
    }

    /**
     * Reports the current list size; because items is replaced wholesale by its setter, this count
     * and the positions used by click handlers change only when a new list is assigned.
     */
    override fun getItemCount(): Int = items.size
}
