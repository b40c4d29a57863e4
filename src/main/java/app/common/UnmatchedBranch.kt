package app.common

import androidx.compose.runtime.Composer
import createfood.AnalyticsLogger2

/**
 * The branch of a composable `when` that no case matched (MealPlanItemLambda's plan entries): its
 * replace group keyed [key] is opened and closed and the error to throw is returned, as
 * [AnalyticsLogger2.noBranchMatched] does.
 */
fun unmatchedBranch(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException =
    AnalyticsLogger2.noBranchMatched(key, composer, isNode)
