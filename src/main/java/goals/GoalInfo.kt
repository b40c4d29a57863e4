package goals

import kotlinx.collections.immutable.ImmutableList

/**
 * The plan's item lists as PlanAndMealsContent and TooltipStepsContent name them: they pass the two in
 * PlanContent's primary and secondary item-list positions (guess from those positions).
 */
typealias GoalInfo = ImmutableList<*>
