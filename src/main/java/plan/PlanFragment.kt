package plan

/**
 * `plan.PlanFragment` of the plan screen's activity-result callback (app.transport.CallbackDispatcher
 * kind 3, which re-observes the plan when the result code is 100): the plan tab's fragment
 * [com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment].
 */
typealias PlanFragment = com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
