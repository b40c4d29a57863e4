package app.lambdas

import app.plan.coroutines.PlanViewModel
import app.ui.hiltbase.ProgressDialogFragment

/**
 * The progress dialog's plan view model in the Lazy form LambdaDispatcher (plan generation done:
 * refreshPlans) reads; the fragment holds it as its activity-scoped [ProgressDialogFragment.planViewModel].
 */
val ProgressDialogFragment.planViewModelLazy: Lazy<PlanViewModel>
    get() = lazyOf(planViewModel)
