package app.progress.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The goal card's title (GoalCardContent): the stored goal code with its icon and name, as
 * [GoalOption] draws it; a missing goal draws nothing.
 */
@Composable
fun GoalTitle(goal: String?) = GoalOption(goal)

/**
 * The goal card's weight progress (GoalCardContent): start, latest and target weight with the days
 * estimate and the restart prompt, as [WeightChangeRow] draws them. A missing goal code is drawn as
 * an empty label (neither weight-change goal).
 */
@Composable
fun GoalWeightProgress(
    modifier: Modifier,
    goal: String?,
    initialWeight: Double,
    currentWeight: Double,
    targetWeight: Double,
    useImperial: Boolean,
    remainingDays: Int?,
    showRestartWeight: Boolean,
    onRestartWeightClick: () -> Unit,
) = WeightChangeRow(
    modifier,
    goal ?: "",
    initialWeight,
    currentWeight,
    targetWeight,
    useImperial,
    remainingDays,
    showRestartWeight,
    onRestartWeightClick,
)
