package state

/**
 * The plan screen's UI state under the name the goal screen (GoalScreensKt) casts the plan view
 * model's planState to: [app.planner.PlanUIState], the type that flow holds.
 */
typealias PlanState = app.planner.PlanUIState
