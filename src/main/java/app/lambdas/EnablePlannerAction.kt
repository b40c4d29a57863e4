/*
 * Turns the diet planner on. It marks the user's diet locally, flips the shared switch to true,
 * then asks the plan view model to persist the single field planificador as true.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class EnablePlannerAction(
    private val user: User,
    private val composeParams: ComposeParams,
    private val switchState: MutableState<Boolean>,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        // Every actionType value, 0 or any other, ends in enable().
        when (actionType) {
            0 -> enable()
            else -> enable() // fallback
        }
    }

    private fun enable() {
        user.diet.isPlannerOn = true
        switchState.value = true
        val hashmap: HashMap<String, Boolean> = hashMapOf("planificador" to true)
        composeParams.planViewModel!!.updateUserFields(hashmap, user)
    }
}
