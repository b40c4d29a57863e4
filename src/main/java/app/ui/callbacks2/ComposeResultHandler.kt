/*
 * Reacts to one callback value by launching coroutine work on the given scope, with caseId
 * choosing the path. Case 1 expects an ActivityResult and reloads the daily record only on
 * success. Case 0 loads the selected record. Case 2 sets isVisible to false on the plan view
 * model's macros state before resetting the plan, and every other id toggles the plan. Only case 1
 * inspects the value.
 */
package app.ui.callbacks2

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import app.calories.ConfigurePlanViewModel
import app.diet.state.DietMacrosTypeUIState
import app.diet.state.copy
import app.lambdas.loadDailyRecordSuspendAction
import app.lambdas.PlanResetCoroutine
import app.lambdas.PlanToggleCoroutine
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ComposeResultHandler(@JvmField public val coroutineScope: CoroutineScope, @JvmField public val composeParams: ComposeParams, @JvmField public val caseId: Int) : (Any?) -> Unit {
    /**
     * Two-argument form with caseId fixed at 2, the plan-reset path; its parameters come in the
     * reverse order of the primary constructor.
     */
    public constructor(composeParams: ComposeParams, coroutineScope: CoroutineScope) : this(coroutineScope, composeParams, 2) { 
    }
    
    public override fun invoke(p1: Any?) {
        when (caseId) {
            1 -> {
                val response: ActivityResult = p1 as ActivityResult
                // -1 is Activity.RESULT_OK. Cancelled or failed results return without launching
                // anything, and a p1 that is not an ActivityResult throws ClassCastException at
                // the cast above.
                if (response.resultCode == -1) {
                    val data: Intent? = response.data
                    Log.d("responseImageGallery", "RESPONSE DATA " + data?.data.toString() + " data " + data)
                    val onSuccess: suspend CoroutineScope.() -> Unit = { loadDailyRecordSuspendAction(composeParams) }
                    coroutineScope.launch(block = onSuccess)
                    return
                } else {
                    return
                }
            }
            0 -> {
                val onSuccess = LoadSelectedRecordCoroutine(composeParams)
                coroutineScope.launch(block = onSuccess)
                return
            }
            2 -> {
                val configurationPlanViewModel: ConfigurePlanViewModel? = composeParams.configurationPlanViewModel
                // The visibility change happens synchronously, before the reset coroutine is
                // launched; with no view model only the reset runs.
                if (configurationPlanViewModel != null) {
                        // macrosState.value must hold a DietMacrosTypeUIState or this cast throws.
                        val value: DietMacrosTypeUIState = composeParams.configurationPlanViewModel!!.macrosState.value as DietMacrosTypeUIState
                        val state: DietMacrosTypeUIState = value.copy(isVisible = false)
                        configurationPlanViewModel.setMacrosState(state)
                }
                val onSuccess = PlanResetCoroutine(composeParams)
                coroutineScope.launch(block = onSuccess)
                return
            }
            else -> {
                // Fallback for any caseId other than 0, 1 and 2; PlanToggleCoroutine always gets
                // null as its second argument here.
                val onChanged = PlanToggleCoroutine(composeParams, null)
                coroutineScope.launch(block = onChanged)
                return
            }
        }
    }
}
