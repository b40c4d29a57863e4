// material3 SheetState's anchored draggable state (internal) under the names ModeDispatchAction's
// sheet semantics read it by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.sheetnames

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.runtime.State

/** The sheet's anchored draggable state. */
internal val SheetState.draggableState: AnchoredDraggableState<SheetValue>
    get() = anchoredDraggableState

/** The state's current value as a State, read through [AnchoredDraggableState.currentValue]. */
internal val <T> AnchoredDraggableState<T>.currentValueState: State<T>
    get() = object : State<T> {
        override val value: T get() = currentValue
    }

/** The state's anchors ([AnchoredDraggableState.anchors]). */
internal fun <T> AnchoredDraggableState<T>.anchors(): DraggableAnchors<T> = this.anchors

/** Each sheet value that has an anchor, with its position. */
internal val DraggableAnchors<SheetValue>.positions: Map<SheetValue, Float>
    get() = SheetValue.entries.filter { hasAnchorFor(it) }.associateWith { positionOf(it) }
