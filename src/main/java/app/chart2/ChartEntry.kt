package app.chart2

import java.time.LocalDate

/**
 * Represents a single entity of information on the X-axis.
 *
 * An "entity" is a unique x-value in the chart that corresponds to one or more entries on the y-axis.
 * For example, in a time series graph, the x-parameter might represent a date or time,
 * and the y-parameters represent one or more values corresponding to that x-entity.
 *
 * @property xValue The instance of a date that this chart deals on the X-axis.
 * @property yValuesData A list of y-values associated with this x-entity. Can be used to draw multiple lines or series.
 *
 */
data class ChartEntry(
    val xValue: LocalDate,
    val yValuesData: List<ChartEntryDetails>,
) {

    /**
     * A new list is built on every read, so changes to it do not reach yValuesData.
     */
    val yValues : ArrayList<Float> get() {
        val test = ArrayList<Float>()
        // Order follows yValuesData, so index i in the result matches index i there; an empty
        // yValuesData gives an empty list.
        for (entry in yValuesData) {
                test.add( entry.yValue )
        }
        return test
    }
}
