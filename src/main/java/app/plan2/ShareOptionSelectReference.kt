/*
 * Passes the selected option string on to the handler's onShareOptionSelect.
 */
package app.plan2

import app.meal.ui2.ChartEventHandler

object ShareOptionSelectReference : Function2<ChartEventHandler, String, Unit> {

    override fun invoke(p1: ChartEventHandler, p2: String) { p1.onShareOptionSelect(p2) }
}
