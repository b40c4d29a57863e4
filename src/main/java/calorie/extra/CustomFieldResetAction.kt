/*
 * Prepares the custom calorie field just before its dialog opens. It seeds the field's text and
 * cursor with a starting amount, then marks the dialog visible.
 */
package calorie.extra

import androidx.compose.runtime.MutableState
import app.calorie.CalorieMacroTrackingUiState
import com.facebook.appevents.m_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange

class CustomFieldResetAction(
    val calorieGoal: Int,
    val calorieMax: Int,
    val dayPlan: CalorieMacroTrackingUiState,
    val remaining: Int,
    val customFieldValueState: MutableState<TextFieldValue>,
    val customDialogVisible: MutableState<Boolean>,
) : () -> Unit
{
    override fun invoke() {
        // When remaining is 0 or below, the seed is 0. Otherwise it is the smaller of calorieGoal
        // and calorieMax: goal 300 and max 250 give "250", with the cursor at 4.
        val resetValue = if (remaining <= 0) {
            0
        } else {
            minOf(calorieGoal, calorieMax)
        }
        val resetText = calorieFieldText(resetValue.toString(), dayPlan.calorieUnitLabel)
        val cursorIndex = resetValue.toString().length + 1
        customFieldValueState.value = TextFieldValue(
            resetText,
            TextRange(cursorIndex, cursorIndex),
        )
        // The field value is set before visibility, so the dialog shows the seeded text as soon as
        // it appears.
        customDialogVisible.value = true
    }
}
