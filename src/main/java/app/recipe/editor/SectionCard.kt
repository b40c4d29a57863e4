package app.recipe.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import modifiers.cardShadow

/**
 * One section of the recipe editor's list (ListItemContent): [content] in the editor's rounded,
 * shadowed card, drawn as addButton draws its card, without the add row. Guess: the same colour and
 * 32 dp corners.
 */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .cardShadow(RoundedCornerShape(32.dp))
            .background(colorResource(2131099737), RoundedCornerShape(32.dp))
            .padding(18.dp)
    ) {
        content()
    }
}
