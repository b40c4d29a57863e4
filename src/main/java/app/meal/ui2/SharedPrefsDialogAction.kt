/*
 * Callback over AppPreferences and a Boolean state, with the index choosing the branch. 0 sets the
 * state true only when isDobby() holds. 1 and 2 call switchEnvironment with true or false. Any
 * other index stores false under SHOW_COOKING_MODE_POPUP and then clears the state.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.migrations.AppPreferences
import planui.PainterResources
import bundles.BundleUtils

// The action index selects which of the dialog callbacks this instance runs.
class SharedPrefsDialogAction(
    val sharedPreferences: AppPreferences,
    val state: MutableState<Boolean>,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                if (sharedPreferences.isDobby()) {
                    state.value = true
                }
            }
            1 -> PainterResources.switchEnvironment(sharedPreferences, state, true)
            2 -> PainterResources.switchEnvironment(sharedPreferences, state, false)
            else -> {
                BundleUtils.putBoolean(sharedPreferences.prefs, "SHOW_COOKING_MODE_POPUP", false)
                state.value = false
            }
        }
    }
}
