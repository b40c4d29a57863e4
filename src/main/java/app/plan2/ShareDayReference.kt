/*
 * Turns a handler's onShareDay call into a one-argument function.
 */
package app.plan2

import app.meal.ui2.ChartEventHandler

object ShareDayReference : Function1<ChartEventHandler, Unit> {

    override fun invoke(p1: ChartEventHandler) { p1.onShareDay() }
}
