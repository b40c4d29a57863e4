@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chart2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.time.LocalDate

/**
 * Restart lambda that re-invokes [drawMultiLineChart] with the captured arguments on recomposition.
 * The `date` argument is accepted but not passed on.
 */


internal class LineChartRecomposer(val modifier : Modifier, val entries:List<ChartEntry>, val lineConfigs :List<LineConfig>, val axisConfig: PeriodSelectionState, val lineStyle: ChartStyle, val count: Int,
    val width : Float, val formatter: (Float) -> String, val label: String, date: LocalDate, val startDate : LocalDate, val endDate: LocalDate,
                                   val flags : Int, val flagsMask:Int, val changed :Int, val kind :Int)
    :Function2<Composer,Int,Unit>
{

    // Compose change flags for the restarted call
    private val flagsInt = updateChangedFlags(flags or 1)
    /**
     * The mask is passed through updateChangedFlags unchanged, while the flags above also get bit
     * 1 set before that call.
     */
    private val flagsMaskInt = updateChangedFlags(flagsMask)


    /**
     * p2 is not used; the change flags come from the values computed when this object was built.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // date is left out of this call; startDate and endDate are passed in its place, and kind
        // is never used.
        drawMultiLineChart(modifier,entries,lineConfigs, axisConfig, lineStyle, count, width, formatter, label,
             startDate, endDate,p1,flagsInt, flagsMaskInt, changed )
    }


}
