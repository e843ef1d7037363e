/*
 * Builds a sectioned list of suggestions from a JSONArray for a sticky-header RecyclerView.
 * setSuggestions splits the array into SuggestionSection groups wherever suggestion_type changes.
 * The SectioningAdapter callbacks then read those sections for counts, header captions and item
 * text. Each header shows one of three localized captions chosen by its section label, and the
 * icon appears only for labels other than other and populated. Tapping an item hands its
 * label_name text to the OcrClickListener. setSuggestions must run with a non-null activity before
 * any header binds, because header binding reads string resources through it.
 */
package competent.groove.feetport.ui.OCR.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.OCR.listener.OcrClickListener
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.zakariya.stickyheaders.SectioningAdapter

class SuggestionsDailogAdapter(private val listener: OcrClickListener) : SectioningAdapter() {

    /**
     * Holds the last array given to setSuggestions; it is only logged during item binding.
     */
    private var suggestionsArray: JSONArray = JSONArray()
    private var activity: Activity? = null

    /**
     * Sections in array order, rebuilt on each call to setSuggestions; only non-null sections are
     * added.
     */
    private val sections: MutableList<SuggestionSection?> = ArrayList()

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(section: Int): Int {
        return sections[section]!!.items.length()
    }

    /**
     * Every section gets a header and no section gets a footer.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerUserType: Int): HeaderViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_ocr_suggestions_header, parent, false)
        return HeaderViewHolder(view)

    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemUserType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dialog_ocr_suggestions, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Groups only adjacent entries and compares types ignoring case, so types [ml, ML, other, ml]
     * give the sections ml (2 items), other (1) and ml (1). An entry whose type cannot be read
     * throws, is logged and is not stored. An empty array leaves no sections.
     */
    fun setSuggestions(activity: Activity?, suggestionsArray: JSONArray) {
        this.activity = activity
        this.suggestionsArray = suggestionsArray

        sections.clear()

        var type = ""
        var section: SuggestionSection? = null

        val length = suggestionsArray.length()

        if (length > 0) {
            for (i in 0 until length) {
                try {
                    // A new section starts whenever the suggestion type changes
                    if (section == null || !suggestionsArray.getJSONObject(i).getString("suggestion_type").equals(type, true)) {
                        if (section != null) {
                            sections.add(section)
                        }
                        section = SuggestionSection()
                        type = suggestionsArray.getJSONObject(i).getString("suggestion_type")
                        section.label = type
                    }
                    // The first entry always opens a section, so every entry arriving here
                    // is stored.
                    section?.items?.put(suggestionsArray.getJSONObject(i))
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Adds the final group, which the loop never adds itself.
        if (section != null) {
            sections.add(section)
        }
        notifyAllSectionsDataSetChanged()
    }

    /**
     * Bind data to a header view.
     *
     * @param viewHolder    the view holder
     * @param sectionIndex  the section index
     */
    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerIndex: Int) {
        // A label of other or populated hides the icon and shows its own caption. Any other label,
        // null included, shows the ml caption with the icon.
        val section = sections[sectionIndex]
        val headerViewHolder: HeaderViewHolder = viewHolder as HeaderViewHolder
        val headerText = section!!.label
        timber.log.Timber.d("headertext $headerText")

        if (headerText.equals("other", true)) {
            headerViewHolder.header_icon.visibility = View.GONE
            headerViewHolder.header_text.text = "" + activity!!.resources.getString(R.string.text_suggestions_others)
        } else if (headerText.equals("populated", true)) {
            headerViewHolder.header_icon.visibility = View.GONE
            headerViewHolder.header_text.text = "" + activity!!.resources.getString(R.string.text_suggestions_populated)
        } else {
            headerViewHolder.header_icon.visibility = View.VISIBLE
            headerViewHolder.header_text.text = "" + activity!!.resources.getString(R.string.text_suggestions_ml)
        }


    }

    /**
     * Bind data to an item view.
     *
     * @param viewHolder    the view holder
     * @param sectionIndex  the section index
     * @param itemIndex     the item index in the section
     */
    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemUserType: Int) {
        // Shows the entry's label_name and wires up the tap. A missing label_name throws, is
        // logged, and leaves the recycled view's previous text and listener in place.
        try {
            val section = sections[sectionIndex]
            val itemHolder: ItemViewHolder = viewHolder as ItemViewHolder
            timber.log.Timber.d("labelNames suggestions array  $suggestionsArray")
            timber.log.Timber.d("labelNames suggestions itemIndex  $itemIndex")
            val suggestionObj: JSONObject = section!!.items.getJSONObject(itemIndex)
            itemHolder.text_suggestion.text = "" + suggestionObj.getString("label_name")
            itemHolder.text_suggestion.setOnClickListener {
                onSuggestionTextClick(it)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Ghost header placeholder: a plain View that spans the parent's width with wrapped height.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    /**
     * View holder for an item in the list.
     */
    inner class ItemViewHolder(itemView: View?) : SectioningAdapter.ItemViewHolder(itemView) {
        /**
         * ButterKnife.bind in init fills these fields, and it must run before any bind reads them.
         */
        @BindView(R.id.text_suggestion)
        lateinit var text_suggestion: TextView

        init {
            ButterKnife.bind(this, itemView!!)
        }

    }

    /**
     * One group holds its suggestion_type as the label and its entries in array order.
     */
    inner class SuggestionSection {
        var label: String? = null
        val items: JSONArray = JSONArray()

    }

    inner class HeaderViewHolder(itemView: View?) : SectioningAdapter.HeaderViewHolder(itemView) {
        @BindView(R.id.header_icon)
        lateinit var header_icon: MaterialIconView

        @BindView(R.id.header_text)
        lateinit var header_text: TextView

        init {
            ButterKnife.bind(this, itemView!!)
        }

    }

    fun getListener(): OcrClickListener {
        return listener
    }

    /**
     * Sends the tapped text as the first argument, with no view and position 0. If the view is not
     * a TextView, the listener receives an empty string instead.
     */
    private fun onSuggestionTextClick(view: View?) {
        try {
            val textviewSuggestion = view as TextView
            getListener().onClick(textviewSuggestion.text.toString(), null, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            getListener().onClick("", null, 0)
        }
    }
}
