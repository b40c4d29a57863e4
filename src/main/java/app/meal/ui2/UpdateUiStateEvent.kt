/*
 * Wraps a PlanUIExtraState as a NavigationEvent, so equal states make equal events.
 */
package app.meal.ui2

import app.planner.PlanUIExtraState

data class UpdateUIState(val state: PlanUIExtraState) : NavigationEvent
