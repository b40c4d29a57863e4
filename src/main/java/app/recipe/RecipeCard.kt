package app.recipe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.ChatUiState
import app.chat.items.GeminiRecipe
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
    LaunchedEffect(message.id) { onFinished() }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        slot()
        message.recipes.forEach { recipe ->
            Spacer(Modifier.height(8.dp))
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
                Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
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
        }
    }
}
