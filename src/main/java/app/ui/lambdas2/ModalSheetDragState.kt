@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas2

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The drag state of a modal sheet as [SheetActionLauncher] reads it (the sheet's anchored drag state
 * in Compose): whether the sheet accepts a move to a value, and the value it rests at, held in a state
 * as the drag state holds it.
 */
class ModalSheetDragState(
    val confirmValueChange: (SheetValue) -> Boolean,
    val currentValue: MutableState<SheetValue>,
)

/** This sheet's drag state: its own value-change check and a state holding its current value. */
val SheetState.modalSheetState: ModalSheetDragState
    get() = ModalSheetDragState(confirmValueChange, mutableStateOf(currentValue))
