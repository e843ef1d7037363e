/*
 * Shows a chat thread in a RecyclerView with sticky date headers, built on the stickyheaders
 * SectioningAdapter. prependMessage and appendMessage change the caller-supplied message list and
 * call rebuildSections. rebuildSections splits that list into Section objects by short date and
 * records, for each message, the sender's name, or an empty string when the sender repeats. The
 * SectioningAdapter callbacks then read those sections: one header per section showing the date,
 * TODAY or YESTERDAY, and one row per message, bound as a sent or received bubble holding text or
 * an image. Received bubbles are tinted from a ten-color palette by the order in which sender
 * names are first bound, and tapping an image bubble opens the image screen with the message body
 * as its path.
 */
package competent.groove.feetport.ui.comments.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.camera.ImageView
import competent.groove.feetport.ui.comments.model.ChatMessage
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.image.ImageLoader

import timber.log.Timber

import me.himanshusoni.chatmessageview.ChatMessageView

import java.util.Random

import org.zakariya.stickyheaders.SectioningAdapter

class ChatMessageAdapter(private val context: Context,
                         private val messages: MutableList<ChatMessage>?) : SectioningAdapter() {

    /**
     * Last image path or file name chosen while binding an image message; each image bind
     * overwrites it.
     */
    private var imageName = ""
    /**
     * Output of rebuildSections, one entry per date group in message order; every count and bind
     * callback indexes into it, so it must be rebuilt after any change to messages.
     */
    private var sections: ArrayList<Section?>? = ArrayList()
    /**
     * Sender names in the order they were first bound as received messages; a name's position here
     * picks its bubble color. Nothing clears it, so the mapping depends on bind order and survives
     * rebuilds.
     */
    private val userColors = ArrayList<String>()
    /**
     * Palette filled in init; an index into this list is the tint for a received bubble.
     */
    private val colors = ArrayList<Int>()
    /**
     * Holds the sender looked up for the last tinted received bubble; rebuildSections uses its own
     * local variable of the same name, not this field.
     */
    private var prevUserName = ""

    /**
     * Ten palette entries in fixed order, so userColors position 0 maps to green, 1 to indigo and
     * so on up to position 9.
     */
    init {
        // Define a list of colors
        colors.add(context.resources.getColor(R.color.comment_green))
        colors.add( context.resources.getColor(R.color.comment_indigo))
        colors.add( context.resources.getColor(R.color.comment_blue))
        colors.add( context.resources.getColor(R.color.comment_cyan))
        colors.add( context.resources.getColor(R.color.comment_teal))
        colors.add( context.resources.getColor(R.color.comment_orange))
        colors.add( context.resources.getColor(R.color.comment_brown))
        colors.add( context.resources.getColor(R.color.comment_red))
        colors.add( context.resources.getColor(R.color.comment_pink))
        colors.add( context.resources.getColor(R.color.comment_purple))
    }
    /**
     * Inserts at the top of the thread; rebuildSections already issues a full section change
     * notification, and notifyItemInserted(0) follows it. A null messages list makes the !! throw,
     * which is only printed.
     */
    fun prependMessage(message:ChatMessage){
        try {
            messages!!.add(0, message)
            rebuildSections()
            notifyItemInserted(0)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Adds at the end; the only notification comes from the notifyAllSectionsDataSetChanged call
     * inside rebuildSections.
     */
    fun appendMessage(message: ChatMessage){
        try {
            messages!!.add(message)
            rebuildSections()
        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    /**
     * One date group. messages and names are parallel lists, so names[i] is the label shown above
     * messages[i]: a sender name, or an empty string when the sender did not change.
     */
    inner class Section {
        private var title: String? = null
        private val messages =  ArrayList<ChatMessage>()
        private val names =  ArrayList<String>()

        fun sectionTitle(): String? {
            return title
        }

        fun sectionMessages(): MutableList<ChatMessage> {
            return this.messages
        }

        fun userNames(): MutableList<String> {
            return this.names
        }

        fun setSectionTitle(title: String?) {
            this.title = title
        }
    }
    /**
     * Plain holders with no cached views; the bind methods look up child views by id on every
     * bind.
     */
    inner class HeaderViewHolder(view: View) : SectioningAdapter.HeaderViewHolder(view)
    inner class ItemViewHolder(view: View) : SectioningAdapter.ItemViewHolder(view)

    /**
     * Ghost header view placed in front of each section
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        /**
         * A bare View with no children and wrap-content height; nothing binds data to it.
         */
        val v = View(parent.context)
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(v)
    }

    /**
     * Override this to return ViewHolders of your own type for headers
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        // Header layouts are inflated with the parent's context, while item rows use the adapter's
        // context.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.chat_message_view_header, parent, false)
        return HeaderViewHolder(itemView)
    }


    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.chat_message_view, parent, false)
        return ItemViewHolder(itemView)
    }

    // Groups the messages into sections by date and marks where the sender changes
    fun rebuildSections() {


        // Clears and refills the shared sections list in place, so every call rebuilds all
        // sections from scratch in one pass over messages. The messages must already be in display
        // order: a new section starts whenever the formatted date differs from the previous
        // message's, so two runs of the same date separated by another date become two sections.
        val sectionList = sections!!
        sectionList.clear()

        var currentSection: Section? = null
        var sectionName = ""
        // Local running sender that is not reset at section starts, so a section's first message
        // gets an empty name when the previous day's last message came from the same sender. The
        // comparison ignores case, so "Alpha" followed by "alpha" counts as the same sender.
        var prevUserName = ""

        // Example: messages dated Mon, Mon, Tue from users a, a, b give sections [Mon: names "a",
        // ""] and [Tue: names "b"].
        for (index in 0..messages!!.size-1) {
                val currentPlanName:String = DateUtils.formatIsoAsShortDate("${messages[index].content.createdAt}")
            // Dates are compared ignoring case; the section in progress is stored only when a
            // different date appears, and the last one is added after the loop.
            if (!currentPlanName.equals(sectionName,true)) {
                if(currentSection != null) {
                    sections!!.add(currentSection)
                }

                currentSection = Section()
                sectionName = currentPlanName
                currentSection.setSectionTitle(sectionName)
            }
            if (!messages[index].content.userName.equals(prevUserName,true)) {
                prevUserName = messages[index].content.userName
                currentSection!!.userNames().add(prevUserName)
            }else{
                currentSection!!.userNames().add("")
            }

            currentSection!!.sectionMessages().add(messages[index])
        }
        // Adds the last open section, then tells the library that all sections changed so that
        // counts and headers are read again.
        sections!!.add(currentSection)
        notifyAllSectionsDataSetChanged()
    }

    /**
     * Launches the app's own ImageView screen (from the camera package, not the Android widget)
     * with the path under AppConstants.imagePathKey() and an empty param1; any failure to start
     * it, such as a context that cannot start activities, is only printed.
     */
    private fun startImageView(img_path: String){
        try {
            val intent = Intent(context, ImageView::class.java)
            intent.putExtra(AppConstants.imagePathKey(), "" + img_path)
            intent.putExtra(AppConstants.param1Key, "")
            context.startActivity(intent)
        }catch (e:Exception){
            try {
                e.printStackTrace()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Used by the received image bubble's click lambda and does the same as
         * ImageClickListener: turns the message body into the path and hands it to startImageView.
         */
        private fun onImageClick(
            chatMessage: ChatMessage,
            adapter: ChatMessageAdapter,
            v: View) {
            try {
                val img_path = "" + chatMessage.content.body
                Timber.d("openImageView img_path  " + img_path)
                adapter.startImageView(img_path)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


    /**
     * Click handler for the sent image bubble; the message body is treated as the image path, and
     * string concatenation turns a null body into the text "null".
     */
    class ImageClickListener(private val chatMessage: ChatMessage,
                             private val adapter: ChatMessageAdapter) : View.OnClickListener {
        override fun onClick(v: View) {

            try {
                val img_path = "" + chatMessage.content.body
                Timber.d("openImageView img_path  " + img_path)
                adapter.startImageView(img_path)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }



    /**
     * The count for one section is the size of its messages list; a null messages list reports 0
     * without touching sections.
     */
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        Timber.d("sectionIndex $sectionIndex")
        if(messages == null){
            return 0
        }else{
            return sections!![sectionIndex]!!.sectionMessages().size
        }

    }

    /**
     * Number of date groups from the last rebuildSections call.
     */
    override fun getNumberOfSections(): Int {
        Timber.d("sectionIndex size ${sections!!.size}")
        return sections?.size ?: 0
    }

    /**
     * The header shows the section's date text, replaced by TODAY or YESTERDAY when it equals,
     * ignoring case, DateUtils.currentDayMonthYear() or yesterdayShortString(). Those strings must
     * use the same format as formatIsoAsShortDate for the labels to appear.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(vh: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        try {
            val section = sections!![sectionIndex]!!
            Timber.d("header text ${section.sectionTitle()}")
            val headerViewHolder = vh as HeaderViewHolder

            // Sets the raw date first so the header still has text if the comparison below throws.
            headerViewHolder.itemView.findViewById<TextView>(R.id.headerTitle).text =  "" +section.sectionTitle()
            try {
                val sectionTitle = section.sectionTitle()
                if (sectionTitle.equals(DateUtils.currentDayMonthYear(), ignoreCase = true)){
                    headerViewHolder.itemView.findViewById<TextView>(R.id.headerTitle).text = "TODAY"
                }else if(section.sectionTitle().equals(DateUtils.yesterdayShortString(), ignoreCase = true)){
                    headerViewHolder.itemView.findViewById<TextView>(R.id.headerTitle).text = "YESTERDAY"
                }else{
                    headerViewHolder.itemView.findViewById<TextView>(R.id.headerTitle).text = "" + section.sectionTitle()

                }
            }catch (e:Exception){
                e.printStackTrace()
                headerViewHolder.itemView.findViewById<TextView>(R.id.headerTitle).text = "" + section.sectionTitle()

            }

        }catch (e:Exception){
            e.printStackTrace()

        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(vh: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        val section = sections!![sectionIndex]
        val itemViewHolder = vh as ItemViewHolder
        // Binding runs in stages, each in its own try so one failing view lookup does not stop the
        // rest: the sent/received layout switch, the sender label and tint, the content (image or
        // text), then the click listeners. A failure in the content stage returns early and leaves
        // the listeners unset.
        try {
            val message = section!!.sectionMessages()[itemIndex]
            val userName = section.userNames()[itemIndex]

            Timber.d("onvieww usertype${message.content.userType}")
            Timber.d("onvieww usernames ${section.userNames()}")
            Timber.d("onvieww usernames name $userName")

            try {
                // Exactly one of the two row layouts is made visible, so a recycled row that
                // switches sides hides the other one.
                if (message.isMine) {
                    itemViewHolder.itemView.findViewById<LinearLayout>(R.id.sentLayout).visibility = View.VISIBLE
                    itemViewHolder.itemView.findViewById<LinearLayout>(R.id.receivedLayout).visibility = View.GONE
                } else {
                    itemViewHolder.itemView.findViewById<LinearLayout>(R.id.sentLayout).visibility = View.GONE
                    itemViewHolder.itemView.findViewById<LinearLayout>(R.id.receivedLayout).visibility = View.VISIBLE

                }

            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                if (message.isMine ) {
                    // An empty label from rebuildSections means a repeat sender, so the name line
                    // is hidden; for non-empty labels, own messages show "Me" instead of the name.
                    if(userName.isEmpty()){
                        itemViewHolder.itemView.findViewById<TextView>(R.id.sentUserName).visibility = View.GONE
                    }else{
                        itemViewHolder.itemView.findViewById<TextView>(R.id.sentUserName).visibility = View.VISIBLE

                        itemViewHolder.itemView.findViewById<TextView>(R.id.sentUserName).text = "Me"
                    }
                } else {
                    if(userName.isEmpty()){
                        itemViewHolder.itemView.findViewById<TextView>(R.id.receivedUserName).visibility = View.GONE
                    }else{
                        itemViewHolder.itemView.findViewById<TextView>(R.id.receivedUserName).visibility = View.VISIBLE
                        itemViewHolder.itemView.findViewById<TextView>(R.id.receivedUserName).text =  "" +userName
                    }
                    Timber.d("onviewwcolorss chat mine  " + message.isMine)
                    Timber.d("onviewwcolorss usernames name " + userName + " prev name " + prevUserName+"  length  "+ userName.length+" userColors  "+userColors)

                    try {

                        // Trim the user name by hand before remembering it
                        val value = userName
                        // Scans inward from both ends, skipping characters at or below space,
                        // which gives the same result as value.trim(). For example, "  ab " ends
                        // with startIndex 2 and endIndex 3.
                        var startIndex = 0
                        var endIndex = value.length - 1
                        var startFound = false

                        while (startIndex <= endIndex) {
                            val index = if (startFound) endIndex else startIndex
                            val match = value[index] <= ' '

                            if (!startFound) {
                                if (!match)
                                    startFound = true
                                else
                                    startIndex += 1
                            } else {
                                if (!match)
                                    break
                                else
                                    endIndex -= 1
                            }
                        }
                        // Only a non-blank label registers a sender, and the untrimmed name is
                        // stored; blank labels, as on repeat-sender rows, add nothing.
                        if((value.subSequence(startIndex, endIndex + 1).toString()).isNotEmpty()) {
                            if(!userColors.contains(userName)){
                                userColors.add(userName)
                            }
                        }
                        Timber.d("onviewwcolorss usernames name22222 " + userName + " userColors222  " + userColors)

                        // The tint is applied only once at least two senders are known; with a
                        // single sender the bubble keeps the layout's color or the one from a
                        // previous bind.
                        if (userColors.size>1) {
                            var index: Int = 0


                            prevUserName = message.content.userName
                            Timber.d("onviewwcolorss usernames name1111 " + prevUserName+ " userColors111  "+ userColors)

                            // Looks up the message's actual sender, not the label, so
                            // repeat-sender rows get the same color as that sender's first row.
                            // Example: userColors ["alpha", "beta"] with sender "beta" gives index
                            // 1, the indigo entry.
                            index = userColors.indexOf(prevUserName)
                            // Index -1 means the sender was never registered, for example when a
                            // repeat row is bound before its labelled row or the case differs; an
                            // index of 10 or more means there are more senders than palette
                            // colors.
                            if(index < 0 || index >= colors.size){


                                try {
                                    val random = Random()
                                    // Parses a randomly chosen registered name as an integer; any
                                    // non-numeric name throws, and the catch sets index 0, the
                                    // green entry.
                                    val randomWord = userColors[random.nextInt(userColors.size)]
                                    index = randomWord.toInt()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    index = 0

                                }
                            }


                            Timber.d("onviewwcolorss usernames name " + prevUserName + " index  " + index)

                            val color = colors[index]
                            // The received bubble background must be a LayerDrawable with a layer
                            // R.id.drawable that is a RotateDrawable around a GradientDrawable,
                            // plus a GradientDrawable layer R.id.drawable1. Both get the same
                            // color, and any other drawable structure throws a cast error that is
                            // only printed.
                            val background = itemViewHolder.itemView.findViewById<LinearLayout>(R.id.receivedMessageBubble).background  as LayerDrawable
                            val rotateDrawable = background.findDrawableByLayerId(R.id.drawable)  as RotateDrawable
                            val shapeDrawable = rotateDrawable.drawable as GradientDrawable
                            shapeDrawable.setColor(color)

                            val gradient1= background.findDrawableByLayerId(R.id.drawable1) as GradientDrawable
                            gradient1.setColor(color)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }



                }

            }catch (e:Exception){
                e.printStackTrace()
            }


            try {

        Timber.d("getItemViewType chatImageView ${message.isImage}")
        if (message.isImage) {
                Timber.d("imagemessage content ${message.content.title}")
                    val img_path = "" + message.content.body
                    // Chooses between a remote and a local source: if MediaUtils.checkUrlExists
                    // accepts the body, ImageLoader loads it into the image view with a progress
                    // bar. The context must be an Activity; otherwise the cast throws and binding
                    // stops in the outer catch.
                    val urlExist = MediaUtils.checkUrlExists(img_path)

                    if (urlExist) {
                        Timber.d("urlExist")
                        imageName = img_path
                        if (message.isMine) {
                            ImageLoader.loadImage(img_path, itemViewHolder.itemView.findViewById<android.widget.ImageView>(R.id.sentIconIv), itemViewHolder.itemView.findViewById<ProgressBar>(
                                R.id.sent_msg_image_progress_bar),  context as Activity)
                        } else {
                            ImageLoader.loadImage(img_path, itemViewHolder.itemView.findViewById<android.widget.ImageView>(R.id.receivedIconIv),itemViewHolder.itemView.findViewById<ProgressBar>(
                                R.id.list_item_progress_bar),  context as Activity)
                        }
                    }else{
                        Timber.d("urlExist false")

                        // Keeps the body from its first slash to the end, slash included:
                        // "chat/pics/a.jpg" gives "/pics/a.jpg", which
                        // MediaUtils.getInternalFilePath resolves. A body with no slash gives
                        // index -1, and substring throws, which ends the bind early.
                        val startIndex = img_path.indexOf("/")
                        val endIndex = img_path.length

                        val img_name = img_path.substring(startIndex, endIndex)
                        imageName = img_name
                        Timber.d("img_path  $img_path  name $imageName")

                        val path = "" + MediaUtils.getInternalFilePath(context, "" + imageName)
                        val bitmap = MediaUtils.loadBitmapFromPath(path)

                        // Both progress bars are hidden because no loader runs for a local file.
                        itemViewHolder.itemView.findViewById<ProgressBar>(R.id.list_item_progress_bar).visibility = View.GONE
                        itemViewHolder.itemView.findViewById<ProgressBar>(R.id.sent_msg_image_progress_bar).visibility = View.GONE
                        if (message.isMine) {
                            itemViewHolder.itemView.findViewById<android.widget.ImageView>(R.id.sentIconIv).setImageBitmap(bitmap)
                        } else {
                            itemViewHolder.itemView.findViewById<android.widget.ImageView>(R.id.receivedIconIv).setImageBitmap(bitmap)
                        }

                    }
                    // Sets the time shown under the image, shows the image container and hides the
                    // text bubble on the same side.
                    val itemTime = DateUtils.formatIsoAsTime12hUtc(message.content.createdAt)
                    if (message.isMine ) {
                        itemViewHolder.itemView.findViewById<TextView>(R.id.imageTimeSentTv).text = "" + itemTime
                        itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageViewSent).visibility = View.VISIBLE
                        itemViewHolder.itemView.findViewById<LinearLayout>(R.id.sentMessageBubble).visibility = View.GONE
                    } else {
                        itemViewHolder.itemView.findViewById<TextView>(R.id.imageTimeTv).text = "" + itemTime
                        itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageView).visibility = View.VISIBLE
                        itemViewHolder.itemView.findViewById<LinearLayout>(R.id.receivedMessageBubble).visibility = View.GONE
                    }

        } else {
            Timber.d("getItemViewType chatImageView textview")
            // Text message
            try {
            // The title decides the text. For "Task state updated", "optional", an empty title,
            // "Comment" and "COMMENT ON CLAIM", ignoring case, the body is shown; any other title
            // is shown instead of the body. Example: title "Leave approved" with body "ok"
            // displays "Leave approved".
            val msgContent:String = if(message.content.title.equals("Task state updated",ignoreCase = true) ||
                message.content.title.equals("optional",ignoreCase = true) ||
                message.content.title.equals("",ignoreCase = true)){
                "" + message.content.body
            }else{
                if(message.content.title.equals("Comment",ignoreCase = true)){
                    "" + message.content.body

                }else if(message.content.title.equals("COMMENT ON CLAIM",ignoreCase = true)){
                    "" + message.content.body

                }else{
                    "" + message.content.title
                }
            }
            if (message.isMine) {
                itemViewHolder.itemView.findViewById<TextView>(R.id.message_body).text = "" + msgContent
            } else {
                itemViewHolder.itemView.findViewById<TextView>(R.id.receivedMessage).text = "" + msgContent
            }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Stays empty if formatting createdAt throws, so the bubble is still shown without a
            // time.
            var itemTime = ""
            try {
                itemTime = DateUtils.formatIsoAsTime12hUtc(message.content.createdAt)
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
            // Mirror of the image branch: shows the text bubble and hides the image container on
            // the same side.
            if (message.isMine) {
                itemViewHolder.itemView.findViewById<TextView>(R.id.time_text).text = itemTime
                itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageViewSent).visibility = View.GONE
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.sentMessageBubble).visibility = View.VISIBLE

            } else {
                itemViewHolder.itemView.findViewById<TextView>(R.id.receivedTime).text = itemTime
                itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageView).visibility = View.GONE
                itemViewHolder.itemView.findViewById<LinearLayout>(R.id.receivedMessageBubble).visibility = View.VISIBLE
            }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

            }catch (e:Exception){
                e.printStackTrace()
                // Returning here skips the click listeners below for this bind.
                return
            }
            try {

                // Listeners are set on both image containers for every row, text rows included; a
                // container that is GONE receives no taps. Each tap opens the image screen with
                // this message's body.
                itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageView).setOnClickListener { v ->
                    ChatMessageAdapter.onImageClick(message, this, v)
                }
                itemViewHolder.itemView.findViewById<ChatMessageView>(R.id.chatImageViewSent).setOnClickListener(ImageClickListener(message,this))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * No section has a footer.
     */
    override fun doesSectionHaveFooter(i: Int): Boolean {
        return false
    }

    /**
     * Every section gets a date header, bound by onBindHeaderViewHolder.
     */
    override fun doesSectionHaveHeader(i: Int): Boolean {
        return true
    }
}
