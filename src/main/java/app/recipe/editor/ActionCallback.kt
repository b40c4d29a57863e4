/*
 * A one-argument callback whose integer mode picks the action: mode 0 copies the incoming string
 * into the text of the owner's current create-recipe UI state, while any other mode treats the
 * string as a creation method name and logs it as an analytics event.
 */
package app.recipe.editor

import android.os.Bundle
import android.util.Log
import app.database.coroutines.DatabaseViewModel
import kotlin.jvm.functions.Function1

class ActionCallback(
    val owner: DatabaseViewModel,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val link = value as String
                // The cast assumes the owner's state currently holds a CreateRecipeUiState; copy
                // keeps every other field unchanged.
                owner.setUiState(
                    (owner.uiState.value as CreateRecipeUiState).copy(
                        text = link
                    )
                )
            }
            else -> {
                val method = value as String
                val analytic = owner.analyticsLogger
                // Only these three names are sent; any other string is logged as an error, and a
                // non-string value throws at the cast above.
                if (method == "manually" || method == "from photo" || method == "fromLink") {
                    try {
                        val bundle = Bundle().apply {
                            putString("method", method)
                        }
                        Log.d("LogEvent", " ======= createRecipeTapMethod $bundle ==========")
                        analytic.firebaseAnalytics.logEvent("createRecipeTapMethod", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("LogEvent", "fail: createRecipeTapMethod wrong method")
                }
            }
        }
    }
}
