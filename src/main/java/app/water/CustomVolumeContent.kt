/*
 * Wraps CustomVolumeField in a composable lambda so a caller can hand the field over as slot
 * content without building it inline.
 */
package app.water

import androidx.compose.runtime.Composable
import app.meal.ui2.PlannerActionLambda
import app.plan.coroutines.PlanActions
import app.volume.CustomVolumeField

/**
 * Every argument is captured when the lambda is created, so later changes reach the field only if
 * the caller builds a new lambda.
 */
internal fun customVolumeContent(
    isCustom: Boolean,
    customVolumeText: String,
    enabled: Boolean,
    valueState: PlanActions,
    onChange: (String) -> Unit,
    options: PlannerActionLambda,
    secondaryState: PlanActions
): @Composable () -> Unit = {
        CustomVolumeField(
            isCustom = isCustom,
            customVolumeText = customVolumeText,
            enabled = enabled,
            valueState = valueState,
            onChange = onChange,
            options = options,
            secondaryState = secondaryState
        )
    }
