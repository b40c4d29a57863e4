/*
 * Logs the compareFoodsChangeMacros analytics event, with no parameters.
 */
package app.plan.coroutines


class MacroChangeLogger(
    private val viewModel: PlanViewModel,
) {
    fun log() {
        viewModel.analytics.logEvent("compareFoodsChangeMacros", null)
    }
}
