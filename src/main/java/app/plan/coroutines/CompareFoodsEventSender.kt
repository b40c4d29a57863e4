/*
 * Logs a compareFoodsAdd analytics event whose two flags are always opposite, marking the added
 * item as either a food or a recipe.
 */
package app.plan.coroutines

import android.os.Bundle

class CompareFoodsEventSender(
    private val viewModel: PlanViewModel,
    private val isSimple: Boolean
) {
    fun send() {
        val bundle = Bundle().apply {
            putBoolean("isFood", isSimple)
            putBoolean("isRecipe", !isSimple)
        }
        viewModel.analytics.logEvent(bundle, "compareFoodsAdd")
    }
}
