package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * The title above a section of a social form (the create-group summary's group card): [text] alone.
 * Guess: drawn as the title of [ExpandableSectionHeader].
 */
@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(2131099993),
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(2131296269))
    )
}
