package app.coach.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The cards of a coach reply (its foods or recipes): [slot] above them, then one card per item
 * drawn by [row]; [onFinished] is called once the cards of [messageId] are shown.
 */
@Composable
fun <T> ReplyCards(
    messageId: String,
    items: List<T>,
    slot: @Composable () -> Unit,
    onFinished: () -> Unit,
    row: @Composable RowScope.(T) -> Unit
) {
    LaunchedEffect(messageId) { onFinished() }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        slot()
        items.forEach { item ->
            Spacer(Modifier.height(8.dp))
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
                Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    row(item)
                }
            }
        }
    }
}
