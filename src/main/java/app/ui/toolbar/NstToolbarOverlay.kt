package app.ui.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The top bar of the planner's day sheet (DaySheetContent), above the weekday header. Guess: the
 * sheet's drag handle, centred, as it takes no title or actions.
 */
@Composable
fun NstToolbarOverlay() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        BottomSheetDefaults.DragHandle()
    }
}
