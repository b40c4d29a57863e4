/*
 * Turns a handler's onRecalculateMeals call into a one-argument function.
 */
package app.plan2

import app.meal.ui2.ChartEventHandler

object RecalculateMealsReference : Function1<ChartEventHandler, Unit> {

    override fun invoke(p1: ChartEventHandler) { p1.onRecalculateMeals() }
}
