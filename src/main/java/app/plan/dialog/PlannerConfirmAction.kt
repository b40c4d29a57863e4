package app.plan.dialog

import androidx.compose.runtime.MutableState
import app.lambdas.EnablePlannerAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The confirm action of the dialog that turns the automated planner on (PlannerLambda kind 1): it turns the planner
 * on for the user [userState] holds, as [EnablePlannerAction] does (the user, the switch and the stored field).
 */
class PlannerConfirmAction(
    private val switchState: MutableState<Boolean>,
    private val composeParams: ComposeParams,
    private val userState: MutableState<User?>,
) : () -> Unit {

    override fun invoke() {
        // Throws when no user is shown, as the switch's off branch does.
        EnablePlannerAction(userState.value!!, composeParams, switchState, 0).invoke()
    }
}
