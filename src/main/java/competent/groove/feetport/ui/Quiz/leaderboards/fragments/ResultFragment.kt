/*
 * Shows a list of quiz topics as an accordion, with each topic opening to a row of its result
 * data. setUserVisibleHint either starts a load right away or marks it pending. onCreateView runs
 * a pending load once injection and presenter attachment are done. loadData shows the loading
 * state and asks the presenter for topics, and the presenter answers through showTopicResults,
 * which sets up the row holders and fills the accordion. The three boolean flags are shared
 * between the hint callback and view creation, and savedArguments carries the expanded row id
 * across recreation.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import com.sysdata.widget.accordion.FancyAccordionView
import com.sysdata.widget.accordion.c
import com.sysdata.widget.accordion.f.f_2
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.ui.Quiz.leaderboards.model.ExpandedViewHolder
import competent.groove.feetport.ui.Quiz.leaderboards.model.ResultsData
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter
import competent.groove.feetport.ui.Quiz.leaderboards.view.ResultsView
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.dashboard.analysis.model.SampleCollapsedViewHolder
import competent.groove.feetport.ui.dashboard.analysis.model.SampleItem
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

class ResultFragment : BaseFragment(), ResultsView, CalendarTab {
    /**
     * Stays null on first creation, so showTopicResults restores an expanded row only after the
     * fragment is recreated from saved state.
     */
    private var savedArguments: Bundle? = null

    /**
     * Set true only when a visible hint arrives while the fragment is resumed, and cleared again
     * when it is hidden.
     */
    private var dataLoaded = false
    private var loadPending = false// Track if data fetch was requested
    /**
     * Marks that a visible hint has been seen, so the hidden branch of setUserVisibleHint resets
     * the flags only after the fragment was shown.
     */
    private var visibilityHinted = false
    @Inject
    lateinit var mPresenter: ResultPresenter
    @BindView(R.id.accodion_view)
    lateinit var accodion_view: FancyAccordionView

    lateinit var rootView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            savedArguments = savedInstanceState
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            Timber.d("viewcreated AnalysisFragment onCreateView ")
            rootView =
                inflater.inflate(R.layout.fragment_dashboard_graphs, container, false)
            ButterKnife.bind(this, rootView)
            // Injection and attachView must come before loadData, because mPresenter is lateinit
            // and reading it before injection throws.
            activityComponent()!!.inject(this)
            mPresenter.attachView(this)
            try {
                // Picks up a load deferred by the hint. For example, a visible hint before the
                // fragment resumes leaves loadPending true and dataLoaded false, so the load runs
                // here.
                if (!dataLoaded && loadPending) {
                    loadData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Timber.d("Fragmentcycle onCreateView ")
            return rootView
        } catch (e: Exception) {
            e.printStackTrace()
            // When inflation, binding or injection throws, the base class view is returned
            // instead.
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("ResultFragment onResume 111 ")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            Timber.d("viewcreated AnalysisFragment setUserVisibleHint ")
            // If the fragment is visible and resumed, it loads now and clears the pending flag.
            if (isVisibleToUser && isResumed) {
                dataLoaded = true
                loadPending = false
                visibilityHinted = true
                try {
                    loadData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Timber.d("AnalysisFragment setUserVisibleHint 111 ")
            } else if (isVisibleToUser) {
                dataLoaded = false
                loadPending = true
                visibilityHinted = true
                Timber.d("AnalysisFragment setUserVisibleHint 222 ")
            } else if (!isVisibleToUser) {
                if (visibilityHinted) {
                    loadPending = false
                    dataLoaded = false
                    Timber.d("AnalysisFragment setUserVisibleHint 333 ")
                    try {
                        rootView
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onTabSelected() {
        Timber.d("ResultFragment onResumeFragment 111 ")
    }

    override fun onTabDeselected() {
        Timber.d("ResultFragment onPauseFragment 111 ")
    }


    /**
     * Any failure here is only printed, so the loading state may stay up when no result callback
     * arrives.
     */
    private fun loadData() {
        try {
            showLoading()
            mPresenter.loadTopics()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * If topics is null, the first block throws before setup. The second block still calls
     * hideLoading before its own null check throws, so the spinner clears even with no items.
     */
    override fun showTopicResults(
        topics: ArrayList<AssignedQuizTopics?>?,
        mapList: HashMap<String, ArrayList<ResultsData>>?
    ) {
        try {
            Timber.d("AnalysisFragment onause topics ${topics!!.size}")
            Timber.d("AnalysisFragment onause mapList ${mapList}")
            accodion_view.k(
                SampleCollapsedViewHolder.Factory.create(R.layout.dashboard_graphs_layout_collapsed),
                accordionListener, 1
            )
            accodion_view.m(
                ExpandedViewHolder.Factory.createFactory(R.layout.quiz_leaderboard_result_expanded_row, activity, mapList), accordionListener, 1
            )
            if (savedArguments != null) {
                // A saved bundle without the key yields -1.
                accodion_view.setExpandedItemId(
                    savedArguments!!.getLong("expandedId", -1)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            hideLoading()
            Timber.d("itemHolders  topics ${topics!!.size}")
            // Builds one holder per topic from its name and id. A null entry or a null name throws
            // partway through, so setAdapterItems is skipped and the accordion gets no items.
            val itemHolders = ArrayList<c<SampleItem>>(topics.size)
            Timber.d("itemHolders  ${itemHolders.size}")
            for (i in topics.indices) {
                val item = topics[i]!!.topic_name!!
                val item_id = topics[i]!!.topic_id
                val itemHolder = c(
                    SampleItem.create(item, item_id, null, requireActivity()),
                    1
                )
                itemHolders.add(itemHolder)
            }
            accodion_view.setAdapterItems(itemHolders)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // State 0 means the row collapsed, 1 means it expanded
    private val accordionListener: f_2 = f_2 { data, state ->
        val sampleItem = data.f().a
        // The value reached through data is cast to SampleItem, and a different type would throw
        // inside the listener.
        this@ResultFragment.onSampleItemSelected(sampleItem as SampleItem)
        when (state) {
            0 -> Timber.d("Result  collapsed ")
            1 -> Timber.d("Result Expandeeeeed")
        }
    }

    fun onSampleItemSelected(item: SampleItem) {

    }
}
