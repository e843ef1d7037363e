/*
 * Shows the graph of one dashboard card in a fragment. onCreateView inflates the layout, injects
 * dataManager and mPresenter, and attaches this fragment to the presenter. It then calls
 * loadGraphData, which reads the card's position from the arguments and walks the stored
 * home-screen tree to that card's graph_config and match condition. loadGraphData then asks the
 * presenter to fetch graph data or to display the graph stored under uuid. showGraphs and
 * showLineGraphs, the CardGraphsView overrides, take graph data, pick one of the four chart views
 * from graph_type, hide the rest and fill it. The options menu offers a help dialog built from
 * helpContent and a refresh that always refetches.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.gson.Gson

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenBody
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu
import competent.groove.feetport.data.db.model.dynamicHomeScreen.GraphConfig
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeConfiguration
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeDataProvider
import competent.groove.feetport.data.db.model.dynamicHomeScreen.MatchCondition
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.utils.fonts.RobotoRegularTextView

import com.feetport.bsnl.sfas.salesport.R

import io.realm.Realm
import io.realm.RealmList

import javax.inject.Inject

import timber.log.Timber

class CardSummaryFragment : BaseFragment(), CardGraphsView {

    /**
     * Read only in onCreateOptionsMenu, where a later unconditional hide of the category item
     * makes its value irrelevant to the result.
     */
    private var categoryHidden:Boolean = false
    /**
     * Index into dataManager.getHomeScreens(). With menuPosition and itemClickPosition it selects
     * the card: the home screen, then its menu entry, then the body item. All three are read from
     * the arguments in loadGraphData, and Bundle.getInt gives 0 for an absent key.
     */
    private var parentIndex: Int = 0
    private var menuPosition: Int = 0
    private var itemClickPosition: Int = 0
    lateinit var rootView: View
    /**
     * Chart settings of the selected card, null until loadGraphData reaches its assignment. Its
     * graph_type chooses between the line and non-line presenter calls and decides which chart
     * showGraphs draws.
     */
    private var graphConfig: GraphConfig? = null


    /**
     * Menu items kept from onCreateOptionsMenu; all stay null until the menu is created.
     */
    private var infoItem: MenuItem? = null
    private var categoryItem: MenuItem? = null
    private var refreshItem: MenuItem? = null
    /**
     * Help text from the arguments. When it is empty the info item is hidden; otherwise
     * showCardInfoDialog displays it.
     */
    private var helpContent = ""


    /**
     * Injected in onCreateView before loadGraphData; reading this lateinit field before injection
     * throws.
     */
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var mPresenter: CardGraphsPresenter

    /**
     * Card key: getCardGraph uses it to look up a stored graph, and every presenter fetch and
     * display call receives it.
     */
    private var uuid=""


    /**
     * Fills the vertical barChart with one bar per graph_data entry, at x equal to the entry's
     * index, with the entry's label under it. It does not change visibility itself; showGraphs
     * makes barChart visible and hides the others before calling. Any exception, such as a null
     * entry or label hitting !!, is printed and the rest of the setup is skipped.
     */
    private fun renderBarChart(graphsMetaData: DashboardGraphsMetaData?) {
        try {
            if(graphsMetaData!=null) {
                Timber.d("graphsMetaData  viewww  ${graphsMetaData.graph_data!!.size}")
                val values = ArrayList<BarEntry>()

                var labels: ArrayList<String> = ArrayList()
                // Example: entries (Mon, 4) and (Tue, 7) give bars at x 0 and 1 with heights 4 and
                // 7, labelled Mon and Tue.
                for (i in 0 until graphsMetaData.graph_data!!.size) {
                    values.add(BarEntry(i.toFloat(), graphsMetaData.graph_data!!.get(i)!!.values))
                    labels.add(graphsMetaData.graph_data!!.get(i)!!.label!!)
                }

                val set1 = BarDataSet(values, "")
                // When there are more bars than template colors, the colors repeat from the start.
                set1.setColors(*ColorTemplate.MATERIAL_COLORS)

                val data = BarData(set1)

                rootView.findViewById<BarChart>(R.id.barChart).setData(data)
                rootView.findViewById<BarChart>(R.id.barChart).getDescription().setEnabled(false);
                rootView.findViewById<BarChart>(R.id.barChart).setDrawGridBackground(false)
                rootView.findViewById<BarChart>(R.id.barChart).setDrawBarShadow(false)

                val xAxis: XAxis = rootView.findViewById<BarChart>(R.id.barChart).getXAxis()
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                // Granularity 1 together with the index formatter keeps each label on a whole bar
                // index.
                xAxis.setGranularity(1f)
                xAxis.setEnabled(true);
                xAxis.setValueFormatter(IndexAxisValueFormatter(labels))


                val left: YAxis = rootView.findViewById<BarChart>(R.id.barChart).getAxisLeft()
                // Five labels, 20 percent headroom above the tallest bar and a floor at 0 so bars
                // grow from zero. The right axis gets the same settings but is then disabled.
                left.setLabelCount(5, false)
                left.setSpaceTop(20f)
                left.setDrawGridLines(false)
                left.setAxisMinimum(0f)
                val right: YAxis = rootView.findViewById<BarChart>(R.id.barChart).getAxisRight()
                right.setLabelCount(5, false)
                right.setSpaceTop(20f)
                right.setDrawGridLines(false)
                right.setAxisMinimum(0f)
                right.setEnabled(false)

                // Pads the x range by half a bar width so the first and last bars are not clipped.
                rootView.findViewById<BarChart>(R.id.barChart).setFitBars(true)

                rootView.findViewById<BarChart>(R.id.barChart).animateY(700)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Same steps as renderBarChart, applied to horizontalBarChart. Unlike renderBarChart it
     * switches visibility itself, leaving only this chart shown. Any exception is printed and the
     * remaining setup skipped.
     */
    private fun renderHorizontalBarChart(graphsMetaData: DashboardGraphsMetaData?) {
        try {
            if(graphsMetaData!=null) {
                Timber.d("graphsMetaData  viewww  ${graphsMetaData.graph_data!!.size}")
                val values = ArrayList<BarEntry>()
                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setVisibility(View.VISIBLE)
                rootView.findViewById<PieChart>(R.id.pieChart).setVisibility(View.GONE)
                rootView.findViewById<LineChart>(R.id.lineChart).setVisibility(View.GONE)
                rootView.findViewById<BarChart>(R.id.barChart).setVisibility(View.GONE)
                var labels: ArrayList<String> = ArrayList()
                for (i in 0 until graphsMetaData.graph_data!!.size) {
                    values.add(BarEntry(i.toFloat(), graphsMetaData.graph_data!!.get(i)!!.values))
                    labels.add(graphsMetaData.graph_data!!.get(i)!!.label!!)
                }

                val set1 = BarDataSet(values, "")
                set1.setColors(*ColorTemplate.MATERIAL_COLORS)

                val data = BarData(set1)

                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setData(data)
                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).getDescription().setEnabled(false);
                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setDrawGridBackground(false)
                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setDrawBarShadow(false)

                val xAxis: XAxis = rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).getXAxis()
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.setGranularity(1f)
                xAxis.setEnabled(true);
                xAxis.setValueFormatter(IndexAxisValueFormatter(labels))


                val left: YAxis = rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).getAxisLeft()
                left.setLabelCount(5, false)
                left.setSpaceTop(20f)
                left.setDrawGridLines(false)
                left.setAxisMinimum(0f)
                val right: YAxis = rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).getAxisRight()
                right.setLabelCount(5, false)
                right.setSpaceTop(20f)
                right.setDrawGridLines(false)
                right.setAxisMinimum(0f)
                right.setEnabled(false)

                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setFitBars(true)

                rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).animateY(700)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws one slice per graph_data entry on pieChart and hides the other three charts. There is
     * no try block here, so a null graph_data or entry hitting !! throws to the caller; showGraphs
     * catches and prints it.
     */
    private fun renderPieChart(graphsMetaData: DashboardGraphsMetaData?) {

        if(graphsMetaData!=null) {

            Timber.d("graphsMetaData  viewww  ${graphsMetaData.graph_data!!.size}")


            val values = ArrayList<PieEntry>()
            rootView.findViewById<PieChart>(R.id.pieChart).setVisibility(View.VISIBLE)

            rootView.findViewById<LineChart>(R.id.lineChart).setVisibility(View.GONE)
            rootView.findViewById<BarChart>(R.id.barChart).setVisibility(View.GONE)
            rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setVisibility(View.GONE)

            for (i in 0 until graphsMetaData.graph_data!!.size) {
                // The label is built by string concatenation, so a null label becomes the text
                // null instead of throwing.
                values.add(PieEntry(graphsMetaData.graph_data!!.get(i)!!.values, "" + graphsMetaData.graph_data!!.get(i)!!.label))

            }
            val set = PieDataSet(values, "")
            set.setColors(*ColorTemplate.MATERIAL_COLORS)
            val data: PieData = PieData(set)
            // With percent values on, slices show their share of the total: values 30 and 10
            // display as about 75 and 25 percent.
            data.setValueFormatter(PercentFormatter())
            rootView.findViewById<PieChart>(R.id.pieChart).setData(data)
            rootView.findViewById<PieChart>(R.id.pieChart).getDescription().setEnabled(false);
            // Hole and transparent-circle radii are percentages of the pie radius, so the ring is
            // 5 percent wide.
            rootView.findViewById<PieChart>(R.id.pieChart).setHoleRadius(52f)
            rootView.findViewById<PieChart>(R.id.pieChart).setTransparentCircleRadius(57f)
            rootView.findViewById<PieChart>(R.id.pieChart).setCenterTextSize(9f)
            rootView.findViewById<PieChart>(R.id.pieChart).setUsePercentValues(true)
            // The large right offset leaves room for the legend, which sits outside the pie as a
            // vertical list at the top right.
            rootView.findViewById<PieChart>(R.id.pieChart).setExtraOffsets(5f, 10f, 50f, 10f);

            val l: Legend = rootView.findViewById<PieChart>(R.id.pieChart).getLegend()
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            l.setOrientation(Legend.LegendOrientation.VERTICAL)
            l.setDrawInside(false)
            l.setXEntrySpace(0f)
            l.setYOffset(0f)

            rootView.findViewById<PieChart>(R.id.pieChart).animateY(900)
        }
    }

    /**
     * Draws one line per series in graph_data on lineChart and hides the other charts. Point i of
     * a series gets x = i and y from values[i].value, so each series needs at least as many values
     * as labels. There is no try block, so failures propagate out through showLineGraphs.
     */
    private fun renderLineChart(dashBoardLineGraphsMetaData: DashBoardLineGraphsMetaData?) {
        Timber.d("setData  dashBoardLineGraphsMetaData  $dashBoardLineGraphsMetaData")

        if(dashBoardLineGraphsMetaData!=null) {
            Timber.d("dashBoardLineGraphsMetaData  viewww  ${dashBoardLineGraphsMetaData.graph_data!!.size}")

            val daraSets: ArrayList<DataSet<Entry>> = ArrayList()
            val graphDAtaLegend: ArrayList<String> = ArrayList()
            rootView.findViewById<LineChart>(R.id.lineChart).setVisibility(View.VISIBLE)
            rootView.findViewById<BarChart>(R.id.barChart).setVisibility(View.GONE)
            rootView.findViewById<PieChart>(R.id.pieChart).setVisibility(View.GONE)
            rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setVisibility(View.GONE)

            for (z in 0 until dashBoardLineGraphsMetaData.graph_data!!.size) {
                val values = ArrayList<Entry>()
                for (i in 0 until dashBoardLineGraphsMetaData.graph_data!!.get(z)!!.label!!.size) {

                    val value = i.toFloat()
                    val y =
                        dashBoardLineGraphsMetaData.graph_data!!.get(z)!!.values!!.get(i)!!.value!!
                            .toFloat()
                    values.add(
                        Entry(value, y)
                    )
                    // Labels from every series go into one shared list. With two series of three
                    // labels each, the list holds six entries while x runs 0 to 2, so the axis
                    // shows the first series' labels.
                    graphDAtaLegend.add(dashBoardLineGraphsMetaData.graph_data!!.get(z)!!.label!!.get(i)!!.value!!)

                }
                // Every series gets the same legend text.
                val d: DataSet<Entry> = LineDataSet(values, "Customized values")
                d.setColor(R.color.colorPrimary)
                d.setCircleColor(R.color.colorPrimaryDark)
                daraSets.add(d)
            }
            rootView.findViewById<LineChart>(R.id.lineChart).getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
            rootView.findViewById<LineChart>(R.id.lineChart).getXAxis().setGranularity(1f)
            // x values are indexes into the collected labels
            rootView.findViewById<LineChart>(R.id.lineChart).getXAxis().setValueFormatter(IAxisValueFormatter { value, axis -> "" + graphDAtaLegend[value.toInt()] })
            rootView.findViewById<LineChart>(R.id.lineChart).getAxisRight().setEnabled(false)
            rootView.findViewById<LineChart>(R.id.lineChart).getAxisLeft().setGranularity(1f)
            val data = LineData(daraSets)
            rootView.findViewById<LineChart>(R.id.lineChart).setData(data)
            rootView.findViewById<LineChart>(R.id.lineChart).animateX(2500)
            rootView.findViewById<LineChart>(R.id.lineChart).invalidate()
        }

    }


    /**
     * Shows helpContent in a dialog built from dialog_card_info, with the note string as title;
     * the OK button dismisses it. Any failure while building the dialog is printed, and no dialog
     * appears.
     */
    private fun showCardInfoDialog() {
        try {
            val dialog = Dialog(requireContext())

            try {
                // The no-title feature has to be requested before setContentView below; Android
                // rejects it once content is set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            dialog.setContentView(R.layout.dialog_card_info)

            val dialogButton = dialog.findViewById<View>(R.id.btn_ok) as TextView
            dialog.findViewById<TextView>(R.id.text_title).setText(getString(R.string.note))
            dialog.findViewById<TextView>(R.id.txtMsg).setText(helpContent)
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener { v ->
                try {

                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

            // Cancelable, so the back key also closes the dialog.
            dialog.setCancelable(true)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes non-line graph data by graphConfig.graph_type, compared case-insensitively:
     * vertical_bar goes to barChart, pie to pieChart, bar to horizontalBarChart, and any other
     * type also to pieChart. hideLoading runs first, so the loading state ends even when the data
     * is null. A null graphConfig throws at !!, and like every error here it is only printed.
     */
    override fun showGraphs(graphsMetaData: DashboardGraphsMetaData?) {
        try {
            hideLoading()
            if (graphsMetaData != null) {
                Timber.d("graphsMetaData onSuccess ${graphsMetaData.graph_data!!.size}")
                if (graphConfig!!.graph_type.equals("line", ignoreCase = true)) {
                    // line graphs are drawn by showLineGraphs
                } else if (graphConfig!!.graph_type.equals(
                        "vertical_bar",
                        ignoreCase = true
                    )
                ) {
                    // renderBarChart leaves visibility alone, so this branch shows barChart and
                    // hides the other three itself.
                    rootView.findViewById<LineChart>(R.id.lineChart).setVisibility(View.GONE)
                    rootView.findViewById<BarChart>(R.id.barChart).setVisibility(View.VISIBLE)
                    rootView.findViewById<PieChart>(R.id.pieChart).setVisibility(View.GONE)
                    rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setVisibility(View.GONE)
                    renderBarChart(graphsMetaData)
                } else if (graphConfig!!.graph_type.equals("pie", ignoreCase = true)) {
                    renderPieChart(graphsMetaData)
                } else if (graphConfig!!.graph_type.equals("bar", ignoreCase = true)) {
                    renderHorizontalBarChart(graphsMetaData)
                } else {
                    // Unknown types fall back to the pie chart; renderPieChart sets the same
                    // visibility again.
                    rootView.findViewById<PieChart>(R.id.pieChart).setVisibility(View.VISIBLE)

                    rootView.findViewById<LineChart>(R.id.lineChart).setVisibility(View.GONE)
                    rootView.findViewById<BarChart>(R.id.barChart).setVisibility(View.GONE)
                    rootView.findViewById<HorizontalBarChart>(R.id.horizontalBarChart).setVisibility(View.GONE)
                    renderPieChart(graphsMetaData)
                }
            } else {
                Timber.d("graphsMetaData onSuccess null ")

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Draws line data only while the card's type is line; data arriving for any other type is
     * dropped. It needs graphConfig already set, and with no try block a null value throws here.
     */
    override fun showLineGraphs(dashboardLineGraphsData: DashBoardLineGraphsMetaData?) {

        if (graphConfig!!.graph_type.equals("line", ignoreCase = true)) {
            renderLineChart(dashboardLineGraphsData)
        }
    }




    /**
     * Builds the card menu with theme-colored icons. info is visible only when helpContent is
     * non-empty. The category title is wrapped in a font tag that uses the theme title color.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuLists = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(requireContext())
        menuLists.setDefaultColor(modifyThemeColour.iconColor())
        menuLists.inflate(R.menu.menu_card_view, menu)
        infoItem = menu.findItem(R.id.info)
        refreshItem = menu.findItem(R.id.refresh)
        infoItem!!.setVisible(helpContent.length > 0)
        categoryItem = menu.findItem(R.id.category)

         categoryItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        categoryItem!!.setTitle(Html.fromHtml("<font color='" + modifyThemeColour.titleColor() + "'>Category</font>"))

        if (categoryHidden) {
            categoryItem!!.setVisible(false)
        }

            // Runs regardless of categoryHidden, so the category item ends up hidden in every
            // case.
            categoryItem!!.setVisible(false)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated before loadGraphData, which looks up its text and chart views inside rootView.
        rootView = inflater.inflate(
            R.layout.fragment_card_summary,
            container,
            false
        )
        // Injection has to come before loadGraphData, which uses the lateinit dataManager and
        // mPresenter. attachView also runs before any fetch starts.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        loadGraphData()
        return rootView
    }


   /**
    * Fills the greeting and description texts, reads the card's indices and keys from the
    * arguments, then resolves graphConfig and the match condition and starts loading. A missing
    * helpContent or UUid throws from !! before the try block, so onCreateView fails. If
    * getCardGraph finds data for uuid, the graph is displayed; otherwise it is fetched. A
    * graph_type of line picks the line variants.
    */
   fun loadGraphData(){
       rootView.findViewById<RobotoRegularTextView>(R.id.greetingText).setText(getString(R.string.hi)+", "+dataManager.getUsername())
       // An absent graph_description leaves the description text empty.
       rootView.findViewById<RobotoRegularTextView>(R.id.graphDescriptionText).setText(requireArguments().getString("graph_description",""))
       parentIndex = requireArguments().getInt("parentIndex")
       menuPosition = requireArguments().getInt("menuPosition")
       itemClickPosition = requireArguments().getInt("itemClickPosition")
       helpContent = requireArguments().getString("helpContent")!!
       uuid = requireArguments().getString("UUid")!!

      // Every failure in this block is logged and otherwise ignored, including an out-of-range index
      // or a missing Realm field. In that case graphConfig stays null.
      try {
          // Opened only to detach the match condition, and closed in the finally below even if the
          // copy throws.
          val realm: Realm = Realm.getDefaultInstance()

          val homeScreenMenuList: List<DynamicHomeScreen?> = dataManager.getHomeScreens()!!
          val menu: RealmList<DynamicHomeScreenMenu> = homeScreenMenuList[parentIndex]!!.menu!!
          val bodyList: RealmList<DynamicHomeScreenBody> =
              menu[menuPosition]!!.body!!
          val dataProvider: HomeDataProvider =
              bodyList[itemClickPosition]!!.data_provider!!
          val configuration: HomeConfiguration = dataProvider.configuration!!
          val matchCondition: MatchCondition? =
              try { realm.copyFromRealm(configuration.match_condition) } finally { realm.close() }

          val gson = Gson()
          val jsonMatchCondition = gson.toJson(matchCondition)
          // Walks the same home screen, menu and body path again to read graph_config.
          val homeScreenMenuList1: List<DynamicHomeScreen?> = dataManager.getHomeScreens()!!
          val menu1: RealmList<DynamicHomeScreenMenu> = homeScreenMenuList1[parentIndex]!!.menu!!
          val bodyList1: RealmList<DynamicHomeScreenBody> =
              menu1[menuPosition]!!.body!!
          graphConfig = bodyList1[itemClickPosition]!!.graph_config

          if (dataManager.getCardGraph("$uuid") == null) {
              // nothing stored for this card yet, fetch it
              if (graphConfig!!.graph_type.equals("line", ignoreCase = true)) {
                  // graphId is sent as text: 12 becomes the string 12, and an absent key gives 0.
                  mPresenter.fetchLineGraphs(
                      "",
                      "",
                      "" + requireArguments().getInt("graphId"),
                      "",
                      jsonMatchCondition,
                      uuid
                  )
              } else {
                  mPresenter.fetchDashboardGraphs(
                      "",
                      "",
                      "" + requireArguments().getInt("graphId"),
                      "",
                      jsonMatchCondition,
                      uuid
                  )
              }
          } else {
              // display graph directly

              if (graphConfig!!.graph_type.equals("line", ignoreCase = true)) {
                  mPresenter.displayLineGraph(
                      uuid
                  )
              } else {
                  mPresenter.displayDashboardGraph(
                      uuid
                  )
              }
          }
      }catch (e:Exception){
          e.printStackTrace()

      }
    }

    /**
     * info opens the help dialog. refresh runs only once graphConfig is set; it re-reads the match
     * condition the same way loadGraphData does and refetches. This path has no try block, so a
     * bad index or a null hitting !! throws from the menu handler. The result of super is returned
     * for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       if(item.getItemId()== R.id.info){
           showCardInfoDialog()
       }else if(item.getItemId()== R.id.refresh && graphConfig != null){

           // Opened only for the copy below and closed in its finally, as in loadGraphData.
           val realm: Realm = Realm.getDefaultInstance()

           val homeScreenMenuList: List<DynamicHomeScreen?> = dataManager.getHomeScreens()!!
           val menu: RealmList<DynamicHomeScreenMenu> = homeScreenMenuList[parentIndex]!!.menu!!
           val bodyList: RealmList<DynamicHomeScreenBody> =
               menu[menuPosition]!!.body!!
           val dataProvider: HomeDataProvider =
               bodyList[itemClickPosition]!!.data_provider!!
           val configuration: HomeConfiguration = dataProvider.configuration!!
           val matchCondition: MatchCondition? =
               try { realm.copyFromRealm(configuration.match_condition) } finally { realm.close() }

           val gson = Gson()
           val jsonMatchCondition = gson.toJson(matchCondition)

           // Refresh always refetches and ignores any stored graph. graphConfig is non-null here,
           // since refresh runs only once loadGraphData reached its assignment.
           if (graphConfig!!.graph_type.equals("line", ignoreCase = true)) {
               mPresenter.fetchLineGraphs(
                   "",
                   "",
                   "" + requireArguments().getInt("graphId"),
                   "",
                   jsonMatchCondition,
                   uuid
               )
           } else {
               mPresenter.fetchDashboardGraphs(
                   "",
                   "",
                   "" + requireArguments().getInt("graphId"),
                   "",
                   jsonMatchCondition,
                   uuid
               )
           }

       }

        return super.onOptionsItemSelected(item)
    }
}
