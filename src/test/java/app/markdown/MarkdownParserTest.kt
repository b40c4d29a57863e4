package app.markdown

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Coach and rating texts: markdown emphasis becomes styled text and its markers disappear. */
class MarkdownParserTest {

    @Test
    fun emphasisMarkersBecomeStylesAroundThePlainText() {
        val shown = MarkdownParser.toSpannable("a ***x*** b **yy** c *zzz* d", Color.Red)

        assertEquals("a x b yy c zzz d", shown.text)
        val styles = shown.spanStyles.associate { shown.text.substring(it.start, it.end) to it.item }
        assertEquals(setOf("x", "yy", "zzz"), styles.keys)
        assertEquals(FontWeight.Bold, styles.getValue("x").fontWeight)
        assertEquals(FontStyle.Italic, styles.getValue("x").fontStyle)
        assertEquals(Color.Red, styles.getValue("x").color)
        assertEquals(FontWeight.Bold, styles.getValue("yy").fontWeight)
        assertEquals(null, styles.getValue("yy").fontStyle)
        assertEquals(Color.Red, styles.getValue("yy").color)
        assertEquals(FontStyle.Italic, styles.getValue("zzz").fontStyle)
        assertEquals(null, styles.getValue("zzz").fontWeight)
    }

    @Test
    fun linesAreKeptAndTextWithoutEmphasisIsUnchanged() {
        val shown = MarkdownParser.parseMarkdown("**Tip**\n\n2 * 3 = 6")

        assertEquals("Tip\n\n2 * 3 = 6", shown.text)
        assertEquals(Color.Black, shown.spanStyles.single().item.color)
        assertTrue(MarkdownParser.parseMarkdown("").text.isEmpty())
    }
}
