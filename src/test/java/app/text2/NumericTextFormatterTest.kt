package app.text2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The goal input's display: whole numbers get thousands separators, other text stays as typed. */
class NumericTextFormatterTest {

    private val formatter = NumericTextFormatter()

    @Test
    fun wholeNumbersGetSeparatorsAndTheCursorAtTheEndStaysAtTheEnd() {
        val shown = formatter.filter(AnnotatedString("1234567"))

        assertEquals("1,234,567", shown.text.text)
        assertEquals(9, shown.offsetMapping.originalToTransformed(7))
        assertEquals(7, shown.offsetMapping.transformedToOriginal(9))
        assertEquals("999", formatter.filter(AnnotatedString("999")).text.text)
    }

    @Test
    fun textThatIsNoWholeNumberIsShownUnchanged() {
        for (raw in listOf("", "12.5", "12a", "99999999999999999999")) {
            val shown = formatter.filter(AnnotatedString(raw))

            assertEquals(raw, shown.text.text)
            assertSame(OffsetMapping.Identity, shown.offsetMapping)
        }
    }
}
