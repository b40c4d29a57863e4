package app.calorie.macros

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared pieces of the recipe detail screen, under the file-facade name its sibling composables
 * read them by (RecipeDescriptionContent, ContentRenderer2's ingredient rows).
 */
object RecipeDetailScreenKt {

    /** Guess: the 20 dp side inset of the ingredient rows, the one their dividers use. */
    val horizontalPadding: Dp = 20.dp

    /**
     * The content of a locked recipe drawn blurred (Android 12 and later; before that the locked
     * image is blurred by [RecipeImageBlurTransformation], radius 10, instead).
     */
    fun lockedModifier(): Modifier = Modifier.blur(10.dp)

    /**
     * [text] with the parts equal to [firstHighlight] and [secondHighlight] picked out (as the import
     * screen's [app.importdata2.HighlightedText] does for one part). Guess: both are drawn semibold;
     * a part that is empty or not found stays plain.
     */
    @Composable
    fun HighlightedText(modifier: Modifier, text: String, firstHighlight: String, secondHighlight: String, style: TextStyle) {
        val annotated = buildAnnotatedString {
            append(text)
            for (part in listOf(firstHighlight, secondHighlight)) {
                val start = if (part.isEmpty()) -1 else text.indexOf(part)
                if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.SemiBold), start, start + part.length)
            }
        }
        Text(text = annotated, modifier = modifier, style = style)
    }
}
