/*
 * Applies a changed preference from the UI to the User held in userState, with the kind deciding
 * which field. Kind 0 sets the database language and saves the user on the view model's scope
 * using the IO dispatcher. Kinds 1 to 3 set the mass-volume, length or energy unit in
 * metricPreferences, then push the whole preferences object with the current date. Any other kind
 * treats the state as a Boolean toggle, and the two-argument constructor fixes kind 4 for that.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.permission.UserSession
import app.progress.chart.SaveUserLambda
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers

class PreferenceChangeHandler(
    private val composeParams: ComposeParams,
    private val userState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    constructor(userState: MutableState<Any?>, composeParams: ComposeParams) : this(composeParams, userState, 4)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (userState.value as User).databaseLanguage = p1 as String
                val vm = composeParams.progressViewModel!!
                val user = userState.value as User
                vm.viewModelScope.launch(
                    CoroutineDispatchers.IO,
                    block = SaveUserLambda(vm, user) as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                (userState.value as User).preferences!!.metricPreferences.massVolumeUnit = p1 as String
                composeParams.progressViewModel!!.updatePreferences((userState.value as User).preferences!!, Date())
            }
            2 -> {
                (userState.value as User).preferences!!.metricPreferences.lengthUnit = p1 as String
                composeParams.progressViewModel!!.updatePreferences((userState.value as User).preferences!!, Date())
            }
            3 -> {
                val modified = p1 as String
                // The old energy unit is read before it is overwritten, so both the old and the
                // new value can go into the analytics event.
                val last = (userState.value as User).preferences!!.metricPreferences.energyUnit
                (userState.value as User).preferences!!.metricPreferences.energyUnit = modified
                val app = composeParams.draletoAnalyticsmanager
                if (app != null) {
                    // An analytics failure is logged and swallowed, so updatePreferences below
                    // still runs. With no analytics manager the event is skipped entirely.
                    try {
                        val bundle = Bundle()
                        bundle.putString("lastEnergyUnit", last)
                        bundle.putString("modifiedEnergyUnit", modified)
                        Log.d("LogEvent", " ====== changeEnergyUnit $bundle =====")
                        app.analytics().logEvent(bundle, "changeEnergyUnit")
                        app.analytics().setUserProperty("energyUnit", modified)
                    } catch (e: Exception) {
                        Log.e("LogEvent", "fail changeEnergyUnit", e)
                    }
                }
                composeParams.progressViewModel!!.updatePreferences((userState.value as User).preferences!!, Date())
            }
            else -> {
                // Flips the stored flag, then persists and mirrors the new value
                userState.value = !(userState.value as Boolean)
                val sharedPreferencesDraleto = composeParams.sharedPreferencesDraleto!!
                // The flipped value is copied to shared preferences and to UserSession, so all
                // three agree. For example, a state of true becomes false, and false is then
                // stored in both places.
                sharedPreferencesDraleto.setToggleState(userState.value as Boolean)
                UserSession.toggleState = userState.value as Boolean
            }
        }
    }
}
