// material3 SheetState's offset under the name DispatchingLambda branch 1 (the sheet's expanded fraction) reads it by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas.sheetoffset

import androidx.compose.material3.SheetState
import androidx.compose.runtime.FloatState

/** The sheet's current offset from the top in px, NaN before its anchors are set (its anchored draggable state's offset). */
internal val SheetState.offsetState: FloatState
    get() = object : FloatState {
        override val floatValue: Float
            get() = anchoredDraggableState.offset
    }
