/*
 * Fills the popup shown over a highlighted point of a fasting history chart. refreshContent maps
 * the highlight to an item of listDashboard and writes its date, hours and minutes into the views.
 * The base MarkerView then re-measures the popup, and getOffset places it centred above the point.
 * The date format and title depend on the item's timeInterval key, and dates are localised with
 * the user's country and language.
 */
package app.chart

import android.content.Context
import android.widget.TextView
import app.fasting.calc.DashboardFastingHistory
import app.notifications4.DateUtils
import app.notifications4.getMonthYear
import app.notifications4.setVisibleOrGone
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class FastingChartMarker(
    val listDashboard: MutableList<DashboardFastingHistory>,
    context: Context, val user:User) : MarkerView(context, R.layout.row_chart_marker_fasting_history) {

    private val tvValue: TextView = findViewById<TextView>(R.id.tvValue)!!
    private val tvDate: TextView = findViewById<TextView>(R.id.tvDate)!!
    private val tvLabel: TextView = findViewById<TextView>(R.id.tvLabel)!!

    private val tvTitle: TextView = findViewById<TextView>(R.id.tvTitle)!!
    private val tvCount: TextView = findViewById<TextView>(R.id.tvCount)!!
    private val tvUnit : TextView = findViewById<TextView>(R.id.tvUnit)!!

    private val dayRangeKeys = listOf("FASTING_HISTORY_7D", "FASTING_HISTORY_CURRENT_WEEK","FASTING_HISTORY_ONE_MONTH")
    private val monthRangeKeys = listOf("FASTING_HISTORY_SIX_MONTH", "FASTING_HISTORY_MAX")

    private val initialOffset = MPPointF(-(width / 2).toFloat(), -height.toFloat())

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The x value is truncated to an index, so x = 3.7 reads item 3. An index past the end
        // falls back to the last item, and an empty list makes last() throw.
        val index = highlight.x.toInt()

        val item: DashboardFastingHistory  = if (index < listDashboard.size) listDashboard[index] else listDashboard.last()

        val currentItem = item.timeInterval
        var formattedDate = ""
        // Day-range keys and any unrecognised key both show a day-month date with the title
        // hidden. Only the six-month and max keys show the title with a month-year date.
        if(currentItem in dayRangeKeys){
            tvTitle.setVisibleOrGone(false)
            formattedDate = DateUtils.formatDayMonth(item.startDate,user.country, user.language)
        }else if(item.timeInterval in monthRangeKeys){
            tvTitle.setVisibleOrGone(true)
            formattedDate = DateUtils.getMonthYear(item.startDate,user.country,user.language)
        }else {
            tvTitle.setVisibleOrGone(false)
            formattedDate = DateUtils.formatDayMonth(item.startDate,user.country, user.language)
        }
        tvDate.text = formattedDate

        val formattedValue = "${item.hours}"
        tvValue.text = formattedValue

        val minutes = item.minutes

        // A minutes value of 0 hides both the count and its unit, leaving only the hours.
        tvCount.setVisibleOrGone(minutes != 0)
        tvUnit.setVisibleOrGone(minutes != 0)

        tvCount.text = "${(minutes)}"

        // This runs last because the base implementation measures and lays out the view, sizing it
        // to the new texts.
        super.refreshContent(e, highlight)
    }

    /**
     * The offset is recomputed from the current measured size on each call. A 200 by 80 popup is
     * shifted by (-100, -80), which centres it horizontally just above the point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
