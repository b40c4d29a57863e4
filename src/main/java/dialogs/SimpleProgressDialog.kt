package dialogs

import app.plan.coroutines.PlanViewModel

/**
 * A progress dialog with a spinner and a percentage ([SimpleProgressDialogBinding.c]);
 * SwitchingObserver's case 11 shows 100 %, starts the plan's daily record sync through
 * [planViewModel] and dismisses it.
 */
class SimpleProgressDialog : BindingDialog<SimpleProgressDialogBinding>(SimpleProgressDialogBinding::inflate) {

    /** The activity's shared plan view model (the base's mPlanViewmodel). */
    val planViewModel: PlanViewModel
        get() = mPlanViewmodel
}
