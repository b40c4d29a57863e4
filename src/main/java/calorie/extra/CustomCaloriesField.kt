/*
 * Bundles the inputs of the extra-calories custom amount sheet into a composable lambda that
 * passes them all to ExtraCaloriesCustomAmountBottomSheet when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package calorie.extra

import androidx.compose.runtime.Composer
import app.calorie.CalorieMacroTrackingDayPlan
import androidx.compose.ui.text.input.TextFieldValue
import sheets.ExtraCaloriesCustomAmountBottomSheet
import androidx.compose.runtime.updateChangedFlags

class CustomCaloriesField(
    val fieldValue: TextFieldValue,
    val unitLabel: String,
    val enabled: Boolean,
    val calorieBudget: Int,
    val calorieGoal: Int,
    val dayPlan: CalorieMacroTrackingDayPlan?,
    val presetCount: Int,
    val onDismiss: () -> Unit,
    val onValueChange: (Any?) -> Unit,
    val onSave: Function1<Int, Unit>,
    changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags given to the sheet come from the constant 100663303 through
        // updateChangedFlags, not from the changed argument. The values are passed in constructor
        // order, followed by the composer.
        ExtraCaloriesCustomAmountBottomSheet(
            fieldValue,
            unitLabel,
            enabled,
            calorieBudget,
            calorieGoal,
            dayPlan,
            presetCount,
            onDismiss,
            onValueChange,
            onSave,
            composer,
            updateChangedFlags(100663303),
        )
    }
}
