package app.mealplan

/**
 * The planner's blocking loading dialog, which SwitchSupplier builds next to LoadingDialog.newInstance().
 * Guess: it is the app's [app.ui.hiltbase.LoadingDialog] (a spinner over a dimmed screen).
 */
typealias PlannerLoadingDialog = app.ui.hiltbase.LoadingDialog
