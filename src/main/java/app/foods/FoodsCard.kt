package app.foods

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.items.ChatUiState
import app.chat.items.GeminiFoods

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
    LaunchedEffect(message.id) { onFinished() }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        slot()
        message.foods.forEach { food ->
            Spacer(Modifier.height(8.dp))
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
                Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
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
        }
    }
}
