/*
 * Holds a collapsed accordion row. Tapping its title copies the SampleItem's title and description
 * into the ShareCustomer screen as name and email, then sets a share format and moves the pager to
 * index 2. In sms mode the format is "link". Otherwise a CustomerActionDialog asks: "attachment"
 * sets "file" and "url_link" sets "link". Factory inflates rows from the viewType it receives.
 */
package competent.groove.feetport.ui.dashboard.analysis.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R
import com.sysdata.widget.accordion.b
import com.sysdata.widget.accordion.c

import competent.groove.feetport.ui.manuals.customer.ShareCustomer
import competent.groove.feetport.utils.dialog.CustomerActionDialog
import competent.groove.feetport.utils.callback.StringCallback

/**
 * View holder that uses item view layout with single textview.
 */
class SampleCollapsedViewHolder private constructor(itemView: View) : b(itemView) {
    private val mTitleTextView: TextView


    override fun h(itemHolder: c<*>) {
        // This cast sits outside any try, so an item that is not a SampleItem throws here.
        mTitleTextView.text = (itemHolder.a as SampleItem).title
        try {
            // The listener is replaced on each call, so a reused row acts on its current item.
            mTitleTextView.setOnClickListener {
                try {
                    // A non-null activity that is not a ShareCustomer throws here, which ends the
                    // tap through the outer catch.
                    val activity = ((itemHolder.a as SampleItem).activity) as ShareCustomer?
                    try {
                        // A null activity or null description throws here and is caught. Name or
                        // email may stay unset while the share step below still runs.
                        activity!!.setCustomerName((itemHolder.a as SampleItem).title)
                        activity.setCustomerEmail((itemHolder.a as SampleItem).description!!)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    // The comparison ignores case, so "SMS" also takes this branch.
                    if(ShareCustomer.getShareMode().equals("sms", true)){
                        activity!!.setCustomerPhone("link")
                        activity.getViewPager().currentItem = 2
                    }else{
                        val customerActionDialog = CustomerActionDialog()
                        customerActionDialog.displayForLabel("templates", (itemHolder.a as SampleItem).activity, object : StringCallback {
                            override fun onStringResult(option: String?) {
                                // Any other option, including null, leaves the phone field and the
                                // pager unchanged.
                                if(option.equals("attachment", true)){
                                    timber.log.Timber.d("DashboardGraphs attachmntn")
                                    activity!!.setCustomerPhone("file")
                                    activity.getViewPager().currentItem = 2
                                }else if(option.equals("url_link", true)){
                                    timber.log.Timber.d("DashboardGraphs link")
                                    activity!!.setCustomerPhone("link")
                                    activity.getViewPager().currentItem = 2
                                }
                            }
                        })

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun i() {
    }

    class Factory(private val mItemViewLayoutId: Int) : com.sysdata.widget.accordion.f.d.a {
        override fun a(parent: ViewGroup, viewType: Int): com.sysdata.widget.accordion.f.d<*> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            return SampleCollapsedViewHolder(itemView)
        }

        override fun b(): Int {
            return mItemViewLayoutId
        }

        companion object {
            fun create(itemViewLayoutId: Int): Factory {
                return Factory(itemViewLayoutId)
            }
        }
    }

    init {
        // The inflated layout must contain sample_layout_collapsed_title, or a null lookup fails
        // on this non-null field.
        mTitleTextView = itemView.findViewById(R.id.sample_layout_collapsed_title)
    }
}
