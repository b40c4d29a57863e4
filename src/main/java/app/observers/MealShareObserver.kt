package app.observers

/**
 * The observer of a template meal's share data on the plan (PlanFragmentAction: the plan fragment,
 * the meal and a context, branch 7): [app.ui.observers.BranchObserver] branch 7 is that observer,
 * with the same (owner, arg1, arg2, branch) shape and those types (PlanFragment, Meal, Context).
 */
typealias MealShareObserver = app.ui.observers.BranchObserver
