/*
 * Binds one expanded dashboard card: the report title, an optional info icon, an optional interval
 * picker and one chart drawn with MPAndroidChart. onBindItemView reads the item's DashboardGraphs,
 * sets visibilities and listeners, then calls updateCharts. updateCharts picks a line, bar,
 * horizontal bar or pie chart from graph_type, hides the other three and fills the chosen one.
 * Line charts read the DashBoardLineGraphsMetaData given to the constructor, and the other charts
 * read the DashboardGraphsMetaData; neither is reassigned in this class. Most steps sit in
 * try/catch blocks that print the stack trace and go on, so a null field ends only the block it is
 * in.
 */
package competent.groove.feetport.ui.dashboard.analysis.model

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.feetport.bsnl.sfas.salesport.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.sysdata.widget.accordion.c
import com.sysdata.widget.accordion.d
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData
import competent.groove.feetport.data.db.model.DashboardGraphs
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData
import competent.groove.feetport.utils.dialog.InfoDialog
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback
import net.steamcrafted.materialiconlib.MaterialIconView
import java.util.ArrayList

/**
 * Holds all four chart views at once and shows only one per bind. The two metadata objects come
 * from the constructor rather than from the bound item, so every bind of this holder draws the
 * same data.
 */
class ExpandedView(itemView: View, private var dashBoardLineGraphsMetaData: DashBoardLineGraphsMetaData?, private var graphsMetaData: DashboardGraphsMetaData?, var context: Context) : d(itemView) {

    /**
     * Views are looked up once when the holder is built and reused on every bind.
     */
    private val mTitleTextView: TextView = itemView.findViewById(R.id.sample_layout_expanded_title)
    private val ic_infoicon: MaterialIconView = itemView.findViewById(R.id.ic_infoicon)
    private val barchart: BarChart = itemView.findViewById(R.id.barchart)
    private val pieChart: PieChart = itemView.findViewById(R.id.piechart)
    private val lineChart: LineChart = itemView.findViewById(R.id.linechart)
    private val horizontalChart: HorizontalBarChart = itemView.findViewById(R.id.horizontalChart)
    /**
     * Shows the chosen interval and serves as the anchor and click target for the interval popup.
     */
    var selection: TextView = itemView.findViewById<TextView>(R.id.selection)
    private val cardview: CardView = itemView.findViewById(R.id.cardview)
    /**
     * Set on each bind from the bound item; showInfoDialog reads it later when the info icon is
     * tapped.
     */
    var dashboardGraphs: DashboardGraphs? = null


    /**
     * Builds one LineDataSet per graph_data series, with x set to the point's index within its
     * series. All series share the same colours and legend text. Each series needs at least as
     * many values as labels, because values[i] is read for every label index. A null anywhere on
     * the !! chain throws, and updateCharts catches it. Example: two series with 3 labels each
     * give x values 0..2 twice and a 6-entry xAXIS.
     */
    private fun setLineChartData() {
        timber.log.Timber.d("setData  dashBoardLineGraphsMetaData  " + dashBoardLineGraphsMetaData)
        val dataSets = java.util.ArrayList<ILineDataSet>()

        // Collects the labels of all series in order, and formatXLabel indexes into it by x
        // position. In the two-series example above, positions 0..2 show the first series' labels.
        val xAXIS = java.util.ArrayList<String?>()
        var entries: ArrayList<Entry>
        var dataVals: LineDataSet
        if (dashBoardLineGraphsMetaData != null) {
            timber.log.Timber.d("dashBoardLineGraphsMetaData  viewww  " + dashBoardLineGraphsMetaData!!.graph_data!!.size)
            for (k in 0..(dashBoardLineGraphsMetaData!!.graph_data!!.size - 1)) {
                entries = java.util.ArrayList()
                // The inner loop runs over the label list and reads values at the same index,
                // keeping label and value paired.
                for (i in 0..(dashBoardLineGraphsMetaData!!.graph_data!![k]!!.label!!.size - 1)) {
                    entries.add(Entry(i.toFloat(), dashBoardLineGraphsMetaData!!.graph_data!![k]!!.values!![i]!!.value!!.toFloat()))
                    xAXIS.add(dashBoardLineGraphsMetaData!!.graph_data!![k]!!.label!![i]!!.value)
                }

                dataVals = LineDataSet(entries, "Customized values")
                dataVals.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                dataVals.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                dataSets.add(dataVals)

            }
            val xAxis = lineChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Granularity 1 keeps axis labels on whole-number x positions, which matches the
            // integer index formatXLabel takes.
            xAxis.granularity = 1f
            // The lambda keeps a reference to xAXIS, so labels are looked up when the chart draws,
            // not when this line runs.
            xAxis.valueFormatter = IAxisValueFormatter { f, a -> formatXLabel(xAXIS, f, a) }
            lineChart.axisRight.isEnabled = false
            // The left y axis also steps in whole units, and the right axis is hidden.
            lineChart.axisLeft.granularity = 1f
            val lineData = LineData(dataSets)
            lineChart.setData(lineData)
            lineChart.animateX(2500)
            //refresh
            lineChart.invalidate()
        }
    }

    /**
     * Converts the axis position to an Int, dropping any fraction, and returns that label; 2.0f
     * gives ar[2]. A position outside the list throws IndexOutOfBoundsException. A null label
     * turns into the text "null" through the string concatenation.
     */
    private fun formatXLabel(ar: ArrayList<String?>, f1: Float, a1: AxisBase?): String {
        return "" + ar[f1.toInt()]
    }


    /**
     * Show info dialog.
     */
    private fun showInfoDialog(expandedView: ExpandedView, v: View) {
        // Reached only from the info icon, which onBindItemView shows only when report_desc is not
        // blank. The context must be a FragmentActivity for the cast to succeed.
        val infoDialog = InfoDialog()
        infoDialog.displayInfo(
            "" + expandedView.dashboardGraphs!!.report_desc,
            expandedView.dashboardGraphs!!.report_name,
            expandedView.context as FragmentActivity?
        )

    }

    /**
     * Handles a selection in the interval list.
     * @param listPopupWindow the list pop up window
     */
    private fun onIntervalSelected(
        list: ArrayList<String>,
        expandedView: ExpandedView,
        listPopupWindow: ListPopupWindow,
        parent: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        // "Custom" is matched ignoring case. For it, the selection text changes only when the
        // dialog's onDialogSubmit callback runs; the two strings it receives are not used here.
        if (list[i].equals("Custom", true)) {

            CustomAlerts.alertDialogs.showCustomIntervalDialog(
                expandedView.context as Activity,
                object : DualStringDialogCallback {
                    override fun onDialogSubmit(value1: String?, value2: String?, dialog: Dialog?) {
                        expandedView.selection!!.setText(list[i])
                    }
                })
        } else {
            expandedView.selection!!.setText(list[i])
        }
        // The popup closes at once, even while the custom interval dialog is still open.
        listPopupWindow.dismiss()
    }

    /**
     * Shows the interval menu.
     * @param listPopupWindow the list pop up window
     */
    private fun showIntervalMenu(listPopupWindow: ListPopupWindow, v: View) {
        // Opens the popup built in onBindItemView, anchored under the selection view.
        listPopupWindow.show()
    }

    /**
     *Bar chart responsible to draw Bar Charts
     */

    private fun setBarChartData() {

        // Draws one bar per graph_data entry at x = index and names each bar through
        // IndexAxisValueFormatter. Example: entries labelled A, B, C give bars at 0, 1, 2 labelled
        // A, B, C. Exceptions are caught here, so a bad entry leaves the chart as it was.
        try {
            if (graphsMetaData != null) {
                val NoOfEmp = ArrayList<BarEntry>()
                var label = ArrayList<String>()
                timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)
                // The label list is built in the same order as the entries, so label index i names
                // bar i.
                for (i in 0..(graphsMetaData!!.graph_data!!.size - 1)) {

                    NoOfEmp.add(BarEntry(i.toFloat(), graphsMetaData!!.graph_data!![i]!!.values))
                    label.add(graphsMetaData!!.graph_data!![i]!!.label)

                }

                val bardataset = BarDataSet(NoOfEmp, "")

                val data = BarData(bardataset)
                barchart!!.data = data // set the data into chart
                barchart.description.isEnabled = false
                bardataset.setColors(*ColorTemplate.MATERIAL_COLORS)
                barchart.setDrawGridBackground(false)
                barchart.setDrawBarShadow(false)

                val xAxis = barchart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.granularity = 1f
                xAxis.isEnabled = true
                // IndexAxisValueFormatter turns an x position into the label at that index, which
                // is why the bars sit at integer x values.
                xAxis.valueFormatter = IndexAxisValueFormatter(label)

                val leftAxis = barchart.axisLeft
                // Asks for about 5 y-axis labels without forcing exactly 5. spaceTop adds 20
                // percent of headroom above the tallest bar.
                leftAxis.setLabelCount(5, false)
                leftAxis.spaceTop = 20f
                leftAxis.setDrawGridLines(false)
                // The value axis starts at 0, so bars grow up from zero.
                leftAxis.axisMinimum = 0f

                val rightAxis = barchart.axisRight
                rightAxis.setLabelCount(5, false)
                rightAxis.spaceTop = 20f
                rightAxis.setDrawGridLines(false)
                rightAxis.axisMinimum = 0f
                // The right axis is styled like the left one but then turned off, so only the left
                // scale is shown.
                rightAxis.isEnabled = false

                barchart.setFitBars(true) // set the bars to fit

                // The animation redraws the chart while it runs, so no separate invalidate call is
                // made here.
                barchart.animateY(700)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    } // BarChart

    /**
     * Horizontal bar chart responsible to draw Horizontal Bar Charts
     */

    private fun setHorizontalBarChartData() {

        // Repeats the bar chart steps on the horizontal chart with the same data, labels and axis
        // settings; the bars run sideways and the labels run along the vertical axis.
        try {
            if (graphsMetaData != null) {
                val NoOfEmp = ArrayList<BarEntry>()
                var label = ArrayList<String>()
                timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)
                for (i in 0..(graphsMetaData!!.graph_data!!.size - 1)) {

                    NoOfEmp.add(BarEntry(i.toFloat(), graphsMetaData!!.graph_data!![i]!!.values))
                    label.add(graphsMetaData!!.graph_data!![i]!!.label)

                }

                val bardataset = BarDataSet(NoOfEmp, "")

                val data = BarData(bardataset)
                horizontalChart!!.data = data // set the data into chart
                horizontalChart.description.isEnabled = false
                bardataset.setColors(*ColorTemplate.MATERIAL_COLORS)
                horizontalChart.setDrawGridBackground(false)
                horizontalChart.setDrawBarShadow(false)

                val xAxis = horizontalChart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(true)
                xAxis.setDrawLabels(true)
                xAxis.granularity = 1f
                xAxis.isEnabled = true
                xAxis.valueFormatter = IndexAxisValueFormatter(label)

                val leftAxis = horizontalChart.axisLeft
                leftAxis.setLabelCount(5, false)
                leftAxis.spaceTop = 20f
                leftAxis.setDrawGridLines(false)
                leftAxis.axisMinimum = 0f

                val rightAxis = horizontalChart.axisRight
                rightAxis.setLabelCount(5, false)
                rightAxis.spaceTop = 20f
                rightAxis.setDrawGridLines(false)
                rightAxis.axisMinimum = 0f
                rightAxis.isEnabled = false

                horizontalChart.setFitBars(true) // set the bars to fit

                horizontalChart.animateY(700)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    } // HorizontalBarChart


    /**
     * Pie chart responsible to draw Pie Charts
     */
    private fun setPieChartData() {
        //Fill the Data into Pie Chart
        if (graphsMetaData != null) {
            // Makes one slice per graph_data entry, each with its value and its label as text.
            timber.log.Timber.d("graphsMetaData  viewww  " + graphsMetaData!!.graph_data!!.size)
            val NoOfEmp = ArrayList<PieEntry>()
            for (i in 0..(graphsMetaData!!.graph_data!!.size - 1)) {

                NoOfEmp.add(
                    PieEntry(
                        graphsMetaData!!.graph_data!![i]!!.values,
                        "" + graphsMetaData!!.graph_data!![i]!!.label
                    )
                )

            }

            val dataSet = PieDataSet(NoOfEmp, "")

            dataSet.setColors(
                *ColorTemplate.MATERIAL_COLORS
            )
            val pieEntry = PieData(dataSet)

            // Used with setUsePercentValues(true), each slice shows its share of the total: values
            // 30 and 10 show as 75 % and 25 %.
            pieEntry.setValueFormatter(PercentFormatter());

            pieChart!!.data = pieEntry // set the data into chart
            pieChart.description.isEnabled = false
            // The hole and the faded ring around it are set as percents of the pie radius, 52 and
            // 57.
            pieChart.holeRadius = 52f // inner chart radius
            pieChart.transparentCircleRadius = 57f
            pieChart.setCenterTextSize(9F)
            pieChart.setUsePercentValues(true)
            // Offsets are left, top, right, bottom; the wide right margin leaves room for the
            // vertical legend placed at the top right, outside the pie.
            pieChart.setExtraOffsets(5f, 10f, 50f, 10f)

            val legend = pieChart.legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            legend.orientation = Legend.LegendOrientation.VERTICAL
            legend.setDrawInside(false)
            legend.xEntrySpace = 0f
            legend.yOffset = 0f
            //Animate Pie Chart
            pieChart.animateY(900)
        }
    }

    override fun onBindItemView(holder: c<*>) {
        // The bound item is cast to SampleItem outside any try block, so an item of another type
        // throws ClassCastException here.
        mTitleTextView.text = (holder.a as SampleItem).title

        dashboardGraphs = (holder.a as SampleItem).dashboardGraphs
        try{
            timber.log.Timber.d("dashboardGraphs descc  " + dashboardGraphs!!.report_desc)
            // The icon is reset to GONE before the check so a rebind never keeps the icon from an
            // earlier item. A null dashboardGraphs throws at the log line above and skips the
            // whole block.
            ic_infoicon!!.visibility = GONE
            if(dashboardGraphs!!.report_desc != null){
                // trim with it <= ' ' strips spaces and control characters, so a description made
                // only of whitespace keeps the icon hidden.
                if (dashboardGraphs!!.report_desc!!.trim { it <= ' ' }.isNotEmpty()){
                    ic_infoicon!!.visibility = VISIBLE
                    ic_infoicon!!.setOnClickListener {
                        showInfoDialog(this, it)
                    }
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

        timber.log.Timber.d("graphsMetaData  viewww  " + "onBindItemView ")

        try{
            // The parameter card is shown only when is_dynamic_params is exactly "true"; unlike
            // graph_type, this comparison is case-sensitive.
            cardview!!.visibility = GONE
            if(dashboardGraphs!!.is_dynamic_params !=null){
                if(dashboardGraphs!!.is_dynamic_params.equals("true")){
                    cardview!!.visibility = VISIBLE
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        try{
            if(dashboardGraphs!!.is_dynamic_params !=null){
                if(dashboardGraphs!!.is_dynamic_params.equals("true")){

                    // A new popup is built on each bind and the selection click listener is
                    // replaced, so a rebind drops the previous item's list.
                    val listPopupWindow =
                        ListPopupWindow(context!!)
                    listPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    listPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    listPopupWindow.isModal = true
                    listPopupWindow.anchorView = selection!!

                    val list = ArrayList<String>()

                    // Each known max_interval value gives a growing list of choices, and the value
                    // is one less than the longest span offered: "6" gives Today, Last 3 days and
                    // Last 7 days. "-1" gives every span plus Custom. Any other value, or null,
                    // leaves the list empty and the popup shows no rows.
                    if(dashboardGraphs!!.max_interval !=null){
                        if(dashboardGraphs!!.max_interval.equals("0",true)){
                            list.add("Today")
                        }else if(dashboardGraphs!!.max_interval.equals("2",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                        }else if(dashboardGraphs!!.max_interval.equals("6",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                        }else if(dashboardGraphs!!.max_interval.equals("9",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                        }else if(dashboardGraphs!!.max_interval.equals("14",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                        }else if(dashboardGraphs!!.max_interval.equals("29",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                            list.add("Last 30 days")
                        }else if(dashboardGraphs!!.max_interval.equals("-1",true)){
                            list.add("Today")
                            list.add("Last 3 days")
                            list.add("Last 7 days")
                            list.add("Last 10 days")
                            list.add("Last 15 days")
                            list.add("Last 30 days")
                            list.add("Custom")
                        }
                    }

                    listPopupWindow.setAdapter(
                        ArrayAdapter(
                            context!!,
                            android.R.layout.simple_spinner_dropdown_item,
                            list
                        )
                    )
                    // The handler gets the same list and popup, so it can read the chosen label by
                    // position and close the popup.
                    listPopupWindow.setOnItemClickListener(
                        AdapterView.OnItemClickListener { parent, view, i, l ->
                            onIntervalSelected(
                                list,
                                this,
                                listPopupWindow,
                                parent,
                                view,
                                i,
                                l
                            )

                        })
                    selection!!.setOnClickListener {
                        showIntervalMenu(listPopupWindow, it)
                    }


                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Runs even when the earlier blocks failed; with a null dashboardGraphs, updateCharts
        // throws inside its own try and only logs the error.
        updateCharts(dashboardGraphs)
    }

    /**
     * update charts
     * @param dashboardGraphs the dashboard graphs model
     */
    fun updateCharts(dashboardGraphs : DashboardGraphs?) {
        // The parameter shadows the field of the same name; onBindItemView passes the field. The
        // chosen chart is made visible and the other three set to GONE before data is filled in,
        // so only one chart shows per bind.
        try{

            timber.log.Timber.d("setData  DashboardGraphs  " + dashboardGraphs!!.graph_type)
            timber.log.Timber.d("setData  dashBoardLineGraphsMetaData  " + dashBoardLineGraphsMetaData)

            if (graphsMetaData != null) {
                timber.log.Timber.d("graphsMetaData  viewww setData " + graphsMetaData!!.graph_data!!.size)
            }

            // After the !! on the first log line, the compiler treats dashboardGraphs as non-null,
            // so graph_type is read without !!. The match ignores case, so "Bar" picks the bar
            // chart. A null or unknown graph_type such as "donut" falls through to the pie branch
            // at the end.
            if (dashboardGraphs.graph_type.equals("line",true)) {

                lineChart.visibility = VISIBLE
                barchart.visibility = GONE
                pieChart.visibility = GONE
                horizontalChart.visibility = GONE
                setLineChartData()

            } else if (dashboardGraphs.graph_type.equals("bar",true)) {

                lineChart.visibility = GONE
                barchart.visibility = VISIBLE
                pieChart.visibility = GONE
                horizontalChart.visibility = GONE
                setBarChartData()

            }else if (dashboardGraphs.graph_type.equals("pie",true)) {

                pieChart.visibility = VISIBLE
                lineChart.visibility = GONE
                barchart.visibility = GONE
                horizontalChart.visibility = GONE
                setPieChartData()

            }else if (dashboardGraphs.graph_type.equals("horizontal_bar",true)) {

                horizontalChart.visibility = VISIBLE
                pieChart.visibility = GONE
                lineChart.visibility = GONE
                barchart.visibility = GONE
                setHorizontalBarChartData()

            }else{

                pieChart.visibility = VISIBLE
                lineChart.visibility = GONE
                barchart.visibility = GONE
                horizontalChart.visibility = GONE
                setPieChartData()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun i() {

    }
}
