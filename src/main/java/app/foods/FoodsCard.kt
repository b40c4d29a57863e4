package app.foods

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.ChatUiState
import app.chat.items.GeminiFoods
import app.coach.chat.ReplyCards

/**
 * The foods of a coach reply, one card each: category icon, name and brand, calories with the
 * user's unit and the macros. [onFinished] is called once the cards are shown. Guess: [slot] is
 * drawn above the cards; the chat [state] is taken as the caller hands it and nothing of it is read.
 */
@Composable
fun FoodsCard(
    message: GeminiFoods,
    state: ChatUiState,
    slot: @Composable () -> Unit,
    onFinished: () -> Unit
) {
    ReplyCards(message.id, message.foods, slot, onFinished) { food ->
        if (food.icon != 0) {
            Image(painterResource(food.icon), contentDescription = food.category, modifier = Modifier.size(32.dp))
            Spacer(Modifier.width(10.dp))
        }
        Column {
            Text(food.foodName, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (food.foodBrand.isNotBlank()) Text(food.foodBrand, fontSize = 13.sp)
            Text("${food.calories} ${food.brandFood}", fontSize = 13.sp)
            Text("P ${food.protein} · C ${food.carbs} · F ${food.fat}", fontSize = 13.sp)
        }
    }
}
