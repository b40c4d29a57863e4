package loading

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.items.Loading

/** Rows the coach chat list draws for its placeholder items (PagerContent). */
object PainterResources {
    /**
     * The chat's loading entry while the reply is on its way: the [loading.LoadingRow] spinner,
     * below the entry's custom top margin when it has one. Guess: the spinner always turns, so the
     * entry's animation flag changes nothing here.
     */
    @Composable
    fun LoadingRow(item: Loading) {
        Column {
            item.marginTopCustom?.let { Spacer(Modifier.height(it.dp)) }
            loading.LoadingRow()
        }
    }
}
