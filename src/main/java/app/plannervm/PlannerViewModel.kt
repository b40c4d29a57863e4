package app.plannervm

/**
 * `app.plannervm.PlannerViewModel` of the planner banners (app.plan2.ContentLambda: share, copy, date and count
 * banners over [app.planner.PlanUIState]): the plan tab's [app.plan.coroutines.PlanViewModel], which holds that state.
 */
typealias PlannerViewModel = app.plan.coroutines.PlanViewModel
