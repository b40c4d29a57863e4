package calorie.extra

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** Extra calories: the amount field of the sheet, as ExtraCaloriesBottomSheet hands typed text to it. */
class CalorieInputChangeHandlerTest {
    @Test
    fun aLeadingZeroDoesNotCostTheLastDigit() {
        var shown: Any? = null
        val handler = CalorieInputChangeHandler(0, "kcal") { shown = it }

        handler(TextFieldValue("+01250 kcal"))

        assertEquals("+1250 kcal", (shown as TextFieldValue).text)
    }
}
