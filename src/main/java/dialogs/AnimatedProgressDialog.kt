package dialogs

import app.plan.coroutines.PlanViewModel

/**
 * A progress dialog with an animation ([AnimatedProgressDialogBinding.statusView]), a title and a
 * percentage; SwitchingObserver's case 10 shows the done state, starts the plan's daily record
 * sync through [planViewModel] and dismisses it.
 */
class AnimatedProgressDialog : BindingDialog<AnimatedProgressDialogBinding>(AnimatedProgressDialogBinding::inflate) {

    /** The activity's shared plan view model (the base's mPlanViewmodel). */
    val planViewModel: PlanViewModel
        get() = mPlanViewmodel
}
