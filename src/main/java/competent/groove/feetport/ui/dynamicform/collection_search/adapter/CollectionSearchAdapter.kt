/*
 * Lists a JSON array of collection records, one row per object, with a title read from a
 * configurable key and a short description built from other fields. bindData supplies the array,
 * title key, theme colours, host activity and selection listener, and it must run before rows are
 * useful. Tapping a row passes its JSONObject to the listener. Tapping the detail icon wraps the
 * record in a BeatPlanItem and opens CollectionDetailActivity. Views are looked up on every bind
 * rather than cached in the holder.
 */
package competent.groove.feetport.ui.dynamicform.collection_search.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.collection.CollectionDetailActivity
import competent.groove.feetport.ui.dynamicform.collection_search.listener.ItemSelectionListener
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONException

class CollectionSearchAdapter : RecyclerView.Adapter<CollectionSearchAdapter.SearchRowHolder>() {

    var dataArray: JSONArray = JSONArray()
    var activity: Activity? = null
    var listener: ItemSelectionListener? = null
    var collectionName: String? = null
    private var titleKey: String? = null
    private var themeColour : ModifyThemeColour? = null


    override fun getItemCount(): Int {
        // Both branches give the array length, so an empty array yields 0 rows.
        return if (dataArray.length() != 0) dataArray.length() else 0
    }




    override fun onBindViewHolder(holder: SearchRowHolder, position: Int) {


        try {

            val actionData = dataArray.getJSONObject(position)
            var title: String
            val delimeter = MediaCounter.formatLarge(" \u2022 ")

            // The description holds the first two values other than the title and id
            var description = ""
            try {
                val keys = actionData.keys()
                // jj counts the values taken. With title key "name" and the other keys iterated as
                // city "X", zone "Y", code "Z", X brings jj to 2 and gets the bullet delimiter. Y
                // brings it to 3 without one and ends the loop, giving "X • Y". With only one such
                // key the description keeps a trailing delimiter.
                var jj = 1
                while (keys.hasNext()) {
                    val key = keys.next()

                    // Title and id keys are skipped, matched ignoring case; a null titleKey
                    // matches no key.
                    if (key.equals(titleKey,true) || key.equals("id",true)){

                    }else {
                        val value = actionData.getString(key)
                        if (++jj == 2) {

                            description += value + delimeter

                        } else {
                            description += value
                        }
                        if (jj > 2) {
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()

            }catch (e: Exception) {
                e.printStackTrace()
            }

            // A record without the title key gets an empty title instead of losing the whole row.
            try {
                title = actionData.getString(titleKey)
            }catch (e: Exception){
                title = ""
            }


            val txt_location = holder.itemView.findViewById<RobotoBoldTextView>(R.id.txt_location)!!
            txt_location.setText(title)
            val txt_address = holder.itemView.findViewById<RobotoBoldTextView>(R.id.txt_address)!!
            txt_address.setText(description)

            val lnr_action_item = holder.itemView.findViewById<LinearLayout>(R.id.lnr_action_item)!!
            // The handler runs at click time, outside the surrounding try, and forwards the
            // JSONObject captured when the row was bound.
            lnr_action_item.setOnClickListener {

                listener!!.onItemSelected(actionData)
            }

            val imgView = holder.itemView.findViewById<MaterialIconView>(R.id.img_detail)!!
            imgView.setOnClickListener {
                try {
                    val beatActionDataModel = BeatPlanItem()
                    // Reads the array again at click time with the bound position, so it uses
                    // whatever array bindData has set by then.
                    val actionDatas = dataArray.getJSONObject(position)
                    beatActionDataModel.dataMap = AppHelper.jsonToMap(actionDatas)
                    beatActionDataModel.collectionCanonicalName = collectionName
                    timber.log.Timber.d("beatActionDataModel value  $beatActionDataModel")
                    timber.log.Timber.d("beatActionDataModel collection_canonical_name  $collectionName")
                    val goto_periodactionselection_from = Intent(activity, CollectionDetailActivity::class.java)
                    goto_periodactionselection_from.putExtra(AppConstants.scannerPackage, beatActionDataModel)
                    activity!!.startActivity(goto_periodactionselection_from)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            try {
                // If the icon background is not a StateListDrawable, the cast throws and the icon
                // colour below is skipped as well.
                var stateListDrawable = holder.itemView.findViewById<MaterialIconView>(R.id.img_icon)!!.background as StateListDrawable
                stateListDrawable.setColorFilter(themeColour!!.getPrimaryDarkColorInt(), PorterDuff.Mode.SRC);

                val iconView = holder.itemView.findViewById<MaterialIconView>(R.id.img_icon)!!
                iconView.setColor(themeColour!!.getPrimaryColorInt())
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRowHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.collection_search_row, parent, false)
        return SearchRowHolder(v)
    }

    /**
     * Replaces all adapter state at once, then redraws every row with notifyDataSetChanged.
     */
    fun bindData(
            themeColour: ModifyThemeColour?,
            activity: Activity?,
            titleKey: String?,
            collectionName: String?,
            jsonArray: JSONArray,
            listener: ItemSelectionListener?
    ) {
        timber.log.Timber.d("data_array"+jsonArray.length())
        this.activity = activity
        this.collectionName = collectionName
        this.dataArray = jsonArray
        this.listener = listener
        this.themeColour = themeColour
        this.titleKey = titleKey
        notifyDataSetChanged()
    }


    /**
     * Holds no view references; onBindViewHolder finds each view by id on every bind.
     */
    inner class SearchRowHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
