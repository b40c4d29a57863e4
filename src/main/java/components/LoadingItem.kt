package components

import androidx.compose.runtime.Composable
import loading.LoadingRow

/**
 * The row a lazy list shows as its item while more content loads (app.list `loading`). Guess: the
 * centred spinner row of [LoadingRow].
 */
@Composable
fun LoadingItem() {
    LoadingRow()
}
