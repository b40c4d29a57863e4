package app.lambdas

import app.plan.coroutines.PlanViewModel
import app.ui.hiltbase.ProgressDialogFragment
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment

/**
 * The plan view model of the fragments LambdaDispatcher's progress (kind 22) and coach banner
 * branches reach through the delegate's Lazy (planViewModelLazy.value): the fragments hold it as an
 * activity-scoped view model property, which is what .value gives here.
 */
val ProgressDialogFragment.planViewModelLazy: Lazy<PlanViewModel> get() = lazyOf(planViewModel)

/** DraletoCoachFragment keeps the plan view model as [DraletoCoachFragment.sessionViewModel]. */
val DraletoCoachFragment.planViewModelLazy: Lazy<PlanViewModel> get() = lazyOf(sessionViewModel)
