/*
 * Draws the recipe form header in one of two ways chosen by kind: kind 0 builds a full-width
 * coloured box with centred text, any other kind delegates to PlanActionRow with empty icons and
 * AlertAction(1). In both, state.isEdit picks the text from the same two string resources, so the
 * edit and create flows share each layout and differ only in wording. The scope parameter is not
 * read.
 */
package app.recipe.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PriveRiaScreens
import unnamed.TextStyles

// Cabecera del formulario: 0 = banner animado, otro = item de la lista
internal class RecipeFormLambda(
    private val state: CreateRecipeUiState,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The box is at least 48 dp tall and grows with its text; its background is a
                // colour resource drawn as a rectangle.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 48.dp)
                        .background(colorResource(2131100407), RectangleShape),
                ) {
                    // The 60 dp horizontal padding narrows the text inside the full-width box, and
                    // the 15/20 dp vertical padding leaves more space below the text than above
                    // it.
                    val textModifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 60.dp)
                        .padding(top = 15.dp, bottom = 20.dp)
                    // isEdit true takes the first resource and false the second; the row branch
                    // below uses the same pair in the same order.
                    val text = if (state.isEdit) {
                        stringResource(2132083964)
                    } else {
                        stringResource(2132083662)
                    }
                    // The base style is copied with a colour resource, a 16 sp size and centre
                    // alignment, and keeps its other settings.
                    BasicText(
                        text = text,
                        modifier = textModifier,
                        style = TextStyles.base().copy(
                            color = colorResource(2131099993),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
            }

            else -> {
                val label = if (state.isEdit) {
                    stringResource(2132083964)
                } else {
                    stringResource(2132083662)
                }
                // Both icon slots get EMPTY values, and the label matches the text the banner
                // would show for the same isEdit value.
                PriveRiaScreens.PlanActionRow(
                    startIcon = ButtonIcon.EMPTY,
                    endIcon = ButtonStyle.EMPTY,
                    action = AlertAction(1),
                    label = label,
                )
            }
        }
    }
}
