/*
 * Shows one dashboard graph inside an expanded accordion item and lets the user pick the date
 * interval it covers. createFactory stores the graph metadata, context, data manager and presenter
 * in companion fields and may draw at once; the Factory then inflates the item layout and creates
 * holders, and each holder's init points the shared chart fields at its own four chart views.
 * Binding through h sets the titles and the info icon, and, for graphs with dynamic parameters,
 * builds an interval popup. Choosing an interval asks the presenter for new data and stores the
 * chosen position through the data manager. showGraph picks one of four charts by graph type,
 * hides the others and fills it from the stored metadata.
 */
package competent.groove.feetport.ui.dashboard.analysis.model

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.feetport.bsnl.sfas.salesport.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.sysdata.widget.accordion.c
import com.sysdata.widget.accordion.d

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenter
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.dialog.InfoDialog
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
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

import java.util.ArrayList

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Holder for the expanded view of one graph item. Its own fields hold the header views, while
 * chart views and graph data live in the companion, so all instances share them and draw calls go
 * to the charts of the most recently constructed holder.
 */
class SampleExpandedViewHolder private constructor(view: View) :
    d(view) {
    /**
     * Hidden on every bind, and shown with a click listener only when the bound graph has a
     * non-blank report description.
     */
    private val ic_infoicon: MaterialIconView
    /**
     * Shows the chosen interval and anchors the interval popup; onIntervalSelected sets its text
     * through the holder passed to it.
     */
    var selection: TextView
    /**
     * Container for the interval picker, visible only when is_dynamic_params is exactly "true".
     */
    private val cardview: LinearLayout

    /**
     * State shared by every holder. The setters and createFactory fill the data fields, each
     * holder's init replaces the four chart references, and h replaces dashboardGraphs, so the
     * last write wins for all holders.
     */
    companion object {
        /**
         * Source for the bar, horizontal bar and pie charts; each of their draw functions returns
         * without drawing when this is null.
         */
        private var graphsMetaData: DashboardGraphsMetaData? = null
        /**
         * Chart views of the most recently constructed holder; they stay null until the first
         * holder exists, and the !! uses on them throw until then.
         */
        private var barchart: BarChart? = null
        private var pieChart: PieChart? = null
        private var lineChart: LineChart? = null
        private var horizontalChart: HorizontalBarChart? = null
        /**
         * Source for the line chart only; read by LineChartData.
         */
        private var dashBoardLineGraphsMetaData: DashBoardLineGraphsMetaData? = null
        /**
         * Graph of the latest bound item, written in h and read at the end of init to draw at
         * once.
         */
        private var dashboardGraphs: DashboardGraphs? = null
        /**
         * The click handlers cast this to Activity and, for the info dialog, to FragmentActivity,
         * so it must be one; it also builds the popup and its adapter.
         */
        private var context: Context? = null
        private var dataManager: DataManager? = null
        /**
         * Receives the fetch requests made when an interval is picked.
         */
        private var mPresenter: DashboardGraphsPresenter? = null
        fun setDashBoardLineGraphsMetaData(dashBoardLineGraphsMetaData: DashBoardLineGraphsMetaData?) {
            Companion.dashBoardLineGraphsMetaData = dashBoardLineGraphsMetaData
        }

        fun setGraphsMetaData(graphsMetaData: DashboardGraphsMetaData?) {
            Companion.graphsMetaData = graphsMetaData
        }

        fun setContext(context: Context?) {
            Companion.context = context
        }

        fun setPresenter(presenter: DashboardGraphsPresenter?) {
            mPresenter = presenter
        }

        fun setDataManager(dataManager: DataManager?) {
            Companion.dataManager = dataManager
        }

        fun getDashBoardLineGraphsMetaData(): DashBoardLineGraphsMetaData? {
            return dashBoardLineGraphsMetaData
        }

        fun getDashboardGraphs(): DashboardGraphs? {
            return dashboardGraphs
        }

        fun getGraphsMetaData(): DashboardGraphsMetaData? {
            return graphsMetaData
        }

        fun getPresenter(): DashboardGraphsPresenter? {
            return mPresenter
        }

        /**
         * Chooses the chart by graph_type, ignoring case: "line" draws the line chart,
         * "vertical_bar" the vertical bar chart, "pie" the pie chart, "bar" the horizontal bar
         * chart, and any other type falls back to the pie chart. A null argument throws at the
         * first graph_type read and is caught below, so nothing is redrawn.
         */
        fun showGraph(graphs: DashboardGraphs?) {
            try {
                // Logging only, but a null graph_data here throws and the catch skips drawing.
                if (graphsMetaData != null) {
                    timber.log.Timber.d("graphsMetaData  viewww setData " + graphsMetaData!!.graph_data!!.size)
                }
                if (graphs!!.graph_type.equals("line", ignoreCase = true)) {
                    // Visibility is left to LineChartData, which changes it only when line
                    // metadata is present.
                    LineChartData()
                } else if (graphs.graph_type.equals("vertical_bar", ignoreCase = true)) {
                    // drawBarChart does not set visibility itself, so this branch shows the bar
                    // chart and hides the rest before drawing.
                    lineChart!!.visibility = View.GONE
                    barchart!!.visibility = View.VISIBLE
                    pieChart!!.visibility = View.GONE
                    horizontalChart!!.visibility = View.GONE
                    drawBarChart()
                } else if (graphs.graph_type.equals("pie", ignoreCase = true)) {
                    drawPieChart()
                } else if (graphs.graph_type.equals("bar", ignoreCase = true)) {
                    drawHorizontalChart()
                } else {
                    // Same visibility drawPieChart sets, applied here before its null check, so
                    // the pie view is shown even when no metadata is stored.
                    pieChart!!.visibility = View.VISIBLE
                    lineChart!!.visibility = View.GONE
                    barchart!!.visibility = View.GONE
                    horizontalChart!!.visibility = View.GONE
                    drawPieChart()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds one line dataset per graph_data entry. Within an entry, x is the point's index
         * and y is its value string parsed as a float, so values "4" and "7.5" give points (0, 4)
         * and (1, 7.5). Labels of all entries go into one list and the axis formatter maps x index
         * i to labels[i], so with several entries the x labels come from the first entry's labels.
         */
        private fun LineChartData() {
            timber.log.Timber.d("setData  dashBoardLineGraphsMetaData  $dashBoardLineGraphsMetaData")
            // Without line metadata the chart and the visibility of all four charts stay as they
            // were.
            if (dashBoardLineGraphsMetaData == null) return
            timber.log.Timber.d("dashBoardLineGraphsMetaData  viewww  " + dashBoardLineGraphsMetaData!!.graph_data!!.size)
            val dataSets = ArrayList<LineDataSet>()

            val labels = ArrayList<String>()


            lineChart!!.visibility = View.VISIBLE
            barchart!!.visibility = View.GONE
            pieChart!!.visibility = View.GONE
            horizontalChart!!.visibility = View.GONE

            for (j in dashBoardLineGraphsMetaData!!
                .graph_data!!.indices) {
                val values: MutableList<Entry?> = ArrayList()
                // The loop runs over label's size and reads values at the same index, so values
                // needs at least as many items as label, or the read throws.
                for (i in 0 until dashBoardLineGraphsMetaData!!.graph_data!![j]!!.label!!.size) {
                    val value = i.toFloat()
                    // A value string that is not a number makes Float.valueOf throw; nothing here
                    // catches it, so it ends in showGraph's catch with the chart partly set up.
                    values.add(
                        Entry(
                            value,
                            java.lang.Float.valueOf(dashBoardLineGraphsMetaData!!.graph_data!![j]!!.values!![i]!!.value)
                                .toFloat()
                        )
                    )
                    labels.add(dashBoardLineGraphsMetaData!!.graph_data!![j]!!.label!![i]!!.value)
                }
                // create a dataset
                val set1 = LineDataSet(values, "Customized values")
                set1.setColor(R.color.colorPrimary)
                set1.setCircleColor(R.color.colorPrimaryDark)

                dataSets.add(set1)
            }


            val xAxis = lineChart!!.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)

            // Turns an x index back into its label text; the value is cast to Int, so 2.0 reads
            // labels[2].
            val formatter: IAxisValueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                    return "" + labels[value.toInt()]
                }
            }

            // Granularity 1 keeps ticks on whole numbers, so each tick matches one label index and
            // no label repeats at fractional positions.
            xAxis.setGranularity(1f)
            xAxis.setValueFormatter(formatter)

            val rightAxis = lineChart!!.axisRight
            // Only the left axis is drawn for the line chart.
            rightAxis.setEnabled(false)

            val leftAxis = lineChart!!.axisLeft
            leftAxis.setGranularity(1f)

            // create a data object with the data sets
            val data = LineData(
                dataSets
            )

            // set data
            lineChart!!.data = data
            // animateX reveals the lines from left to right over 2500 ms; invalidate makes the new
            // data drawn.
            lineChart!!.animateX(2500)
            lineChart!!.invalidate()
        }

        /**
         * Fills the vertical bar chart with one bar per graph_data entry: x is the entry's index,
         * y its numeric value, and IndexAxisValueFormatter prints the entry's label under that
         * index. Entries (A, 5) and (B, 8) give bars at x 0 and 1 labelled A and B. Visibility is
         * left to the caller.
         */
        private fun drawBarChart() {
            try {
                if (graphsMetaData == null) return
                timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)


                val labels = ArrayList<String>()


                val values: MutableList<BarEntry> = ArrayList()
                // An empty graph_data gives an empty data set and a chart with no bars.
                for (i in 0 until graphsMetaData!!.graph_data!!.size) {
                    values.add(BarEntry(i.toFloat(), graphsMetaData!!.graph_data!![i]!!.values))
                    labels.add(graphsMetaData!!.graph_data!![i]!!.label)
                }
                val set1 = BarDataSet(values, "")
                // Bars take the library's material colors in turn, starting over when there are
                // more bars than colors.
                set1.setColors(*ColorTemplate.MATERIAL_COLORS)


                val data = BarData(set1)
                barchart!!.data = data
                val desc = barchart!!.description
                desc.setEnabled(false)
                barchart!!.setDrawGridBackground(false)
                barchart!!.setDrawBarShadow(false)
                val xAxis = barchart!!.xAxis
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.setGranularity(1f)
                xAxis.setEnabled(true)
                // Maps bar index back to its label; the granularity above keeps one label per bar.
                xAxis.setValueFormatter(IndexAxisValueFormatter(labels))


                // axis range
                val yAxis = barchart!!.axisLeft
                // At most 5 labels, not forced; 20% headroom above the tallest bar; the minimum of
                // 0 makes bar heights measured from zero.
                yAxis.setLabelCount(5, false)
                yAxis.setSpaceTop(20f)
                yAxis.setDrawGridLines(false)
                yAxis.setAxisMinimum(0f)
                // The right axis gets the same settings but is disabled below, so only the left
                // axis shows.
                val yAxisRight = barchart!!.axisRight
                yAxisRight.setLabelCount(5, false)
                yAxisRight.setSpaceTop(20f)
                yAxisRight.setDrawGridLines(false)
                yAxisRight.setAxisMinimum(0f)

                yAxisRight.setEnabled(false)


                // setFitBars pads the x range by half a bar width on each side so the outer bars
                // are not cut off; animateY grows the bars over 700 ms and redraws.
                barchart!!.setFitBars(true)
                barchart!!.animateY(700)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same data mapping and axis setup as drawBarChart, drawn on the horizontal bar chart,
         * where the labelled x axis runs down the side and bar lengths run across. Unlike
         * drawBarChart it sets the visibility of all four charts itself.
         */
        private fun drawHorizontalChart() {
            try {
                if (graphsMetaData == null) return
                timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)
                val values: MutableList<BarEntry> = ArrayList()

                // Set after the metadata check, so without metadata the previously shown chart
                // stays visible.
                horizontalChart!!.visibility= View.VISIBLE
                pieChart!!.visibility= View.GONE
                lineChart!!.visibility= View.GONE
                barchart!!.visibility= View.GONE

                val labels = ArrayList<String>()
                for (i in 0 until graphsMetaData!!.graph_data!!.size) {
                    values.add(BarEntry(i.toFloat(), graphsMetaData!!.graph_data!![i]!!.values))
                    labels.add(graphsMetaData!!.graph_data!![i]!!.label)
                }
                val set1 = BarDataSet(values, "")
                set1.setColors(*ColorTemplate.MATERIAL_COLORS)
                val data = BarData(set1)
                horizontalChart!!.data = data
                val desc = horizontalChart!!.description
                desc.setEnabled(false)
                horizontalChart!!.setDrawGridBackground(false)
                horizontalChart!!.setDrawBarShadow(false)
                val xAxis = horizontalChart!!.xAxis
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.setGranularity(1f)
                xAxis.setEnabled(true)
                xAxis.setValueFormatter(IndexAxisValueFormatter(labels))


                // axis range
                val yAxis = horizontalChart!!.axisLeft
                yAxis.setLabelCount(5, false)
                yAxis.setSpaceTop(20f)
                yAxis.setDrawGridLines(false)
                yAxis.setAxisMinimum(0f)
                val yAxisRight = horizontalChart!!.axisRight
                yAxisRight.setLabelCount(5, false)
                yAxisRight.setSpaceTop(20f)
                yAxisRight.setDrawGridLines(false)
                yAxisRight.setAxisMinimum(0f)

                yAxisRight.setEnabled(false)


                horizontalChart!!.setFitBars(true)
                horizontalChart!!.animateY(700)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * One slice per graph_data entry, sized by its value and named by its label. The label is
         * joined to an empty string, so a null label shows as the text "null".
         */
        private fun drawPieChart() {
            if (graphsMetaData == null) return
            timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)
            val dataSets = ArrayList<PieEntry>()
            pieChart!!.visibility = View.VISIBLE
            lineChart!!.visibility = View.GONE
            barchart!!.visibility = View.GONE
            horizontalChart!!.visibility = View.GONE
            for (i in 0 until graphsMetaData!!.graph_data!!.size) dataSets.add(
                PieEntry(
                    graphsMetaData!!.graph_data!![i]!!.values,
                    "" + graphsMetaData!!.graph_data!![i]!!.label
                )
            )

            val set1 = PieDataSet(dataSets, "")
            set1.setColors(*ColorTemplate.MATERIAL_COLORS)
            val data = PieData(set1)
            // Together with setUsePercentValues below, slices show their share of the total:
            // values 30 and 10 show as 75.0 % and 25.0 %.
            data.setValueFormatter(PercentFormatter())
            pieChart!!.data = data

            pieChart!!.description.setEnabled(false)
            // Hole and transparent ring radii are percentages of the pie radius; the right extra
            // offset of 50 leaves room for the legend on the right.
            pieChart!!.setHoleRadius(52f)
            pieChart!!.setTransparentCircleRadius(57f)
            pieChart!!.setCenterTextSize(9f)
            pieChart!!.setUsePercentValues(true)
            pieChart!!.setExtraOffsets(5f, 10f, 50f, 10f)

            val legend = pieChart!!.legend
            // Places the legend at the top right as a column outside the pie.
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            legend.setOrientation(Legend.LegendOrientation.VERTICAL)
            legend.setDrawInside(false)
            legend.setXEntrySpace(0f)
            legend.setYOffset(0f)
            pieChart!!.animateY(900)
        }
    }

    /**
     * This view and title below both receive the same item title in h.
     */
    private val mTitleTextView: TextView
    private val title: TextView
    // The graph of the item this holder was last bound to, for its own click handlers.
    private var boundGraphs: DashboardGraphs? = null
    /**
     * Binds one item: both titles get the item's title, the shared and own graph fields are
     * updated, then the info icon, the picker container and the interval popup are set from that
     * graph. Each of these three parts has its own try, so a failure in one still lets the others
     * run.
     */
    override fun h(itemHolder: c<*>) {
        timber.log.Timber.d("graphsMetaData onSuccess 44 ")
        // The item's payload must be a SampleItem; any other type throws ClassCastException here,
        // outside every try.
        mTitleTextView.text = (itemHolder.a as SampleItem).title
        title.text = (itemHolder.a as SampleItem).title
        // This writes the shared companion field. The info and interval listeners read this
        // holder's boundGraphs instead, so they act on the item this holder shows.
        dashboardGraphs = (itemHolder.a as SampleItem).dashboardGraphs
        boundGraphs = dashboardGraphs

        try {
            timber.log.Timber.d("dashboardGraphs descc  " + dashboardGraphs!!.report_desc)
            // Hidden first so a recycled holder does not keep the icon of its previous item.
            ic_infoicon.visibility = View.GONE
            if (dashboardGraphs!!.report_desc != null) {
                // trim with <= ' ' drops spaces and control characters, so a description of only
                // whitespace keeps the icon hidden.
                if (dashboardGraphs!!.report_desc!!.trim { it <= ' ' }
                        .isNotEmpty()) {
                    ic_infoicon.visibility = View.VISIBLE
                    ic_infoicon.setOnClickListener({ view: View? -> showReportInfo(view) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        timber.log.Timber.d("graphsMetaData  viewww  onBindItemView ")
        try {
            if (dashboardGraphs!!.is_dynamic_params != null) {
                // Case-sensitive: only the exact string "true" shows the picker.
                if (dashboardGraphs!!.is_dynamic_params == "true") {
                    cardview.visibility = View.VISIBLE
                } else {
                    cardview.visibility = View.GONE
                }
            } else {
                cardview.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (dashboardGraphs!!.is_dynamic_params != null) {
                if (dashboardGraphs!!.is_dynamic_params == "true") {
                    // A new popup and adapter are built on every bind and the listeners below
                    // replace the previous ones, so the popup lists the intervals of the current
                    // item.
                    val listPopupWindow = ListPopupWindow(
                        context!!
                    )
                    listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT)
                    listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT)
                    listPopupWindow.isModal = true
                    listPopupWindow.anchorView = selection
                    val list = ArrayList<String>()
                    timber.log.Timber.d("dblisttt  getMax_interval " + dashboardGraphs!!.max_interval)
                    // max_interval decides how many entries the list gets; each code adds the next
                    // longer range, and only "-1" adds Custom. For "6" the list is Today, Last 3
                    // days, Last 7 days. A null or unlisted value leaves the list empty.
                    if (dashboardGraphs!!.max_interval != null) {
                        if (dashboardGraphs!!.max_interval.equals("0", ignoreCase = true)) {
                            list.add("Today")
                        } else if (dashboardGraphs!!.max_interval.equals("2", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                        } else if (dashboardGraphs!!.max_interval.equals("6", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                        } else if (dashboardGraphs!!.max_interval.equals("9", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                        } else if (dashboardGraphs!!.max_interval.equals("14", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                        } else if (dashboardGraphs!!.max_interval.equals("29", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                            list.add("Last 30 days")
                        } else if (dashboardGraphs!!.max_interval.equals("-1", ignoreCase = true)) {
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                            list.add("Last 30 days")
                            list.add("Custom")
                        }
                    }

                    val adapter = ArrayAdapter(
                        context!!,
                        android.R.layout.simple_spinner_dropdown_item,
                        list
                    )
                    listPopupWindow.setAdapter(adapter)
                    try {
                        timber.log.Timber.d("updateInterval  getSelected_interval_pos " + dashboardGraphs!!.selected_interval_pos)
                        // Restores the stored choice; a position outside the list throws, is
                        // caught, and leaves the previous text.
                        selection.text = list[dashboardGraphs!!.selected_interval_pos]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The lambda captures this bind's list and popup, so a click acts on the list
                    // the user saw.
                    listPopupWindow.setOnItemClickListener({ adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                        onIntervalSelected(
                            list,
                            this@SampleExpandedViewHolder,
                            listPopupWindow,
                            adapterView,
                            view,
                            i,
                            l
                        )
                    })
                    selection.setOnClickListener({ view: View? -> showIntervalPopup(listPopupWindow, view) })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun i() {}

    /**
     * Shows the report name and description of the item this holder is bound to; the context cast
     * needs a FragmentActivity or it throws.
     */
    private fun showReportInfo(view: View?) {
        InfoDialog().displayInfo(
            "" + boundGraphs!!.report_desc,
            boundGraphs!!.report_name, context!! as FragmentActivity
        )
    }

    /**
     * Handles a pick from the interval popup. Custom opens a date dialog and fetches only when
     * dates are submitted; any other pick fetches at once with an interval number. Line graphs go
     * to fetchLineGraphData with auto_id as it is, other graphs to fetchGraphData with auto_id as
     * a string. Afterwards the position is stored and the popup closed.
     */
    private fun onIntervalSelected(
        list: ArrayList<String>,
        holder: SampleExpandedViewHolder,
        listPopupWindow: ListPopupWindow,
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Custom is matched by its text, not by its position.
        if (list[position].equals("Custom", ignoreCase = true)) {
            // the custom range is chosen in a dialog and sent with interval "-1"
            CustomAlerts.showCustomDateDialog((context as Activity?)!!, object : DualStringDialogCallback {
                @SuppressLint("SetTextI18n")
                override fun onDialogSubmit(fromDate: String?, toDate: String?, dialog: Dialog?) {
                    timber.log.Timber.d("Custom action  $fromDate value2  $toDate")
                    // The formatted dates only feed the label; the presenter receives the
                    // submitted strings.
                    val formattedFrom = DateUtils.formatDate(fromDate)
                    val formattedTo = DateUtils.formatDate(toDate)
                    holder.selection.text = list[position] + " ( " + formattedFrom + " to " + formattedTo + " ) "
                    try {
                        if (boundGraphs!!.graph_type.equals("line", ignoreCase = true)) {
                            mPresenter!!.fetchLineGraphData(
                                "" + fromDate,
                                "" + toDate,
                                boundGraphs!!.auto_id,
                                "-1"
                            )
                        } else {
                            mPresenter!!.fetchGraphData(
                                "" + fromDate,
                                "" + toDate,
                                "" + boundGraphs!!.auto_id,
                                "-1"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } else {
            holder.selection.text = list[position]
            // Position 0 (Today) keeps 0 and each later position maps to the day count of its
            // label minus one, so "Last 7 days" at position 2 sends "6" with empty from and to
            // dates. These numbers are the max_interval codes that built the list.
            var interval = 0
            try {
                // interval value for the chosen list position
                when (position) {
                    1 -> interval = 2
                    2 -> interval = 6
                    3 -> interval = 9
                    4 -> interval = 14
                    5 -> interval = 29
                    6 -> interval = -1
                }
                if (boundGraphs!!.graph_type.equals("line", ignoreCase = true)) {
                    mPresenter!!.fetchLineGraphData("", "", boundGraphs!!.auto_id, "" + interval)
                } else {
                    mPresenter!!.fetchGraphData("", "", "" + boundGraphs!!.auto_id, "" + interval)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // Runs after both branches, so with Custom the position is stored as soon as the
            // dialog opens, before any dates are submitted; a null data manager or auto_id is
            // caught.
            dataManager!!.updateSelectedIntervalPos(boundGraphs!!.auto_id!!, position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Closes the popup in both branches; the custom date dialog, once opened, stays up.
        listPopupWindow.dismiss()
    }

    /**
     * Any failure while showing the popup is caught and logged, and the click then shows nothing.
     */
    private fun showIntervalPopup(listPopupWindow: ListPopupWindow, view: View?) {
        try {
            listPopupWindow.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates holders for the accordion; b returns the layout id given here, and a inflates
     * whatever layout id it receives as the view type.
     */
    class Factory(private val mItemViewLayoutId: Int) : com.sysdata.widget.accordion.f.d.a {
        companion object {
            /**
             * Stores the given data in the companion before drawing, since showGraph and the draw
             * functions read only companion fields. The dashboardGraphs argument is passed to
             * showGraph but not stored, so holders created later draw from the graph last set by
             * h.
             */
            fun createFactory(
                itemViewLayoutId: Int,
                dashBoardLineGraphsMetaData: DashBoardLineGraphsMetaData?,
                graphsMetaData: DashboardGraphsMetaData?,
                dashboardGraphs: DashboardGraphs?,
                context: Context?,
                dataManager: DataManager?,
                mPresenter: DashboardGraphsPresenter?
            ): Factory {

                setGraphsMetaData(null)
                setDashBoardLineGraphsMetaData(null)
                setGraphsMetaData(graphsMetaData)
                setDashBoardLineGraphsMetaData(dashBoardLineGraphsMetaData)
                setContext(context)
                setDataManager(dataManager)
                setPresenter(mPresenter)

                timber.log.Timber.d("graphsMetaData onSuccess 11 ")
                // Before any holder exists the chart fields are null and this throws; the catch
                // lets creation go on.
                try {
                    barchart!!.visibility = View.GONE
                    pieChart!!.visibility = View.GONE
                    lineChart!!.visibility = View.GONE
                    horizontalChart!!.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (dashboardGraphs != null) {
                    try {
                        // Draws into the charts of the last constructed holder; with none yet,
                        // showGraph's own catch takes the failure.
                        showGraph(dashboardGraphs)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Factory(itemViewLayoutId)
            }
        }

        /**
         * itemViewType is used as the layout resource id, so the accordion must pass a layout id
         * as the view type; attachToRoot false leaves attaching the view to the list.
         */
        override fun a(parent: ViewGroup, itemViewType: Int): com.sysdata.widget.accordion.f.d<*>? {
            val view = LayoutInflater.from(parent.context).inflate(
                itemViewType,
                parent,
                false
            )
            timber.log.Timber.d("graphsMetaData onSuccess 333 ")
            return SampleExpandedViewHolder(view)
        }

        override fun b(): Int {
            return mItemViewLayoutId
        }

        init {
            timber.log.Timber.d("graphsMetaData onSuccess 22 ")
        }
    }

    /**
     * Finds the views; the four chart lookups replace the shared chart fields, so every later draw
     * goes to this holder's charts. If a graph was bound before, it is drawn at once into these
     * charts from the stored metadata.
     */
    init {
        timber.log.Timber.d("graphsMetaData onSuccess 55 ")
        // Each lookup casts without a null check, so the inflated layout must contain every id
        // with the matching view type.
        mTitleTextView =
            view.findViewById<View>(R.id.sample_layout_expanded_title) as TextView
        title = view.findViewById<View>(R.id.title) as TextView
        ic_infoicon =
            view.findViewById<View>(R.id.ic_infoicon) as MaterialIconView
        barchart = view.findViewById<View>(R.id.barchart) as BarChart
        pieChart = view.findViewById<View>(R.id.piechart) as PieChart
        lineChart = view.findViewById<View>(R.id.linechart) as LineChart
        horizontalChart = view.findViewById<View>(R.id.horizontalChart) as HorizontalBarChart

        selection = view.findViewById<View>(R.id.selection) as TextView
        cardview = view.findViewById<View>(R.id.cardview) as LinearLayout
        timber.log.Timber.d("graphsMetaData SampleExpandedViewHolder ")
        try {
            if (dashboardGraphs != null) {
                showGraph(
                    dashboardGraphs
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
