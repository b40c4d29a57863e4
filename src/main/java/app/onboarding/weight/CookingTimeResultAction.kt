/*
 * Delivers a chosen cooking time, either as a fragment result from CookingTimeFragment or by
 * calling a plain (Double) -> Unit callback.
 */
package app.onboarding.weight

import android.os.Bundle
import app.ui3.sendFragmentResult
import app.notifications4.isFragmentResumed

class CookingTimeResultAction(
    private val callback: Any,
    private val cookingTime: Double
) : Function0<Unit> {
    override fun invoke() {
        if (callback is CookingTimeFragment) {
            val bundle = Bundle().apply {
                putDouble("RESULT_MEAL_COOKING_TIME", cookingTime)
                putString("ARGS_MEAL_SELECTED", callback.selectedMeal)
            }
            // The result is sent only while the fragment is resumed, but the dialog is dismissed
            // either way, so a late tap closes it without a result.
            if (callback.isFragmentResumed) {
                sendFragmentResult(bundle, callback, "RESULT_MEAL_COOKING_TIME")
            }
            callback.dismiss()
        } else {
            // Otherwise the callback is the calories update function
            @Suppress("UNCHECKED_CAST")
            (callback as (Double) -> Unit).invoke(cookingTime)
        }
    }
}
