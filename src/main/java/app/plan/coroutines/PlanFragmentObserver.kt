package app.plan.coroutines

/**
 * The plan fragment's observer of its view models' LiveData, picked by branch (PlanFragmentAction: 2
 * the Belderia document's recipe, 8 the user's plan sync, 9 the last-login snapshot, 7 the
 * menu's event): [PlanObserver] is that observer, with the same (PlanFragment, branch) shape and
 * those branches (2 onBelderiaRecipeResponse, 8 onSyncChanged, 9 onLastLoginSnapshot).
 */
typealias PlanFragmentObserver = PlanObserver
