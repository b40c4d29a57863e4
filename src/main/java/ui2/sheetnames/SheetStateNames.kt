// material3 SheetState's members under the names MultiActionLambda kind 22 reads them by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2.sheetnames

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableState

/** The sheet's anchored draggable state (internal in material3), whose confirmValueChange the sheet's actions ask. */
internal val SheetState.anchoredState: AnchoredDraggableState<SheetValue>
    get() = anchoredDraggableState
