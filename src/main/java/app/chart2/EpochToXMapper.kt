/*
 * Maps an epoch day linearly to an x pixel. With min 100, range 10, start 20 and scale 200, day
 * 105 lands at 120.
 */
package app.chart2

class EpochToXMapper(
    private val minEpochDay: Float,
    private val epochRange: Float,
    private val chartStartXPx: Float,
    private val xScale: Float
) : Function1<Number, Float> {
    override fun invoke(epochDay: Number): Float {
        return chartStartXPx + ((epochDay.toFloat() - minEpochDay) / epochRange) * xScale
    }
}
