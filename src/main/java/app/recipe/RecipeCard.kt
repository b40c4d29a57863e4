package app.recipe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.ChatUiState
import app.chat.items.GeminiRecipe
import app.coach.chat.ReplyCards
import coil.compose.AsyncImage

/**
 * The recipes of a coach reply, one card each: photo, title, calories with the user's unit, the
 * macros and the preparation time when there is one. [onFinished] is called once the cards are
 * shown. Guess: [slot] is drawn above the cards; the chat [state] is taken as the caller hands it
 * and nothing of it is read.
 */
@Composable
fun RecipeCard(
    message: GeminiRecipe,
    state: ChatUiState,
    slot: @Composable () -> Unit,
    onFinished: () -> Unit
) {
    ReplyCards(message.id, message.recipes, slot, onFinished) { recipe ->
        AsyncImage(
            model = recipe.photoRecipe,
            contentDescription = recipe.titleRecipe,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp))
        )
        Spacer(Modifier.width(10.dp))
        Column {
            Text(recipe.titleRecipe, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text("${recipe.calories} ${recipe.brandFood}", fontSize = 13.sp)
            Text("P ${recipe.protein} · C ${recipe.carbs} · F ${recipe.fat}", fontSize = 13.sp)
            recipe.timeAdditionalFormattedBrandFood?.let { Text(it, fontSize = 13.sp) }
        }
    }
}
