package session

import androidx.compose.foundation.pager.PagerState

/**
 * The plan's day pager state as PlanAndMealsContent and TooltipStepsContent name it: they pass it in
 * PlanContent's pager-state position (guess from that position).
 */
typealias SessionHandle = PagerState
