package sheet

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

/** Shared values of the navigable bottom sheet (d_2.NavigableBottomSheet). */
object SheetSingletons {
    /** Guess: no content insets, as the app's other full sheets pass ({ WindowInsets(0) }); the sheet pads the status bar itself. */
    val windowInsets: @Composable () -> WindowInsets = { WindowInsets(0) }
}
