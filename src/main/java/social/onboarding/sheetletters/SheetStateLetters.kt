@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package social.onboarding.sheetletters

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

// The compiled names the bottom sheet state's saver (IndexedConsumer kind 20) reads the sheet's current value by:
// SheetState's drag state, then that state's current value as an observable state.

/** Material3's sheet drag state, under a name declared where it is visible, so the caller's file can read it. */
internal typealias SheetSwipeState = AnchoredDraggableState<SheetValue>

/** `SheetState.swipeState`: the sheet's drag state, [SheetState.anchoredDraggableState]. */
internal val SheetState.swipeState: SheetSwipeState get() = anchoredDraggableState

/** `currentState`: the drag state's current value as an observable state ([AnchoredDraggableState.currentValue]). */
internal val SheetSwipeState.currentState: State<SheetValue> get() = derivedStateOf { currentValue }
