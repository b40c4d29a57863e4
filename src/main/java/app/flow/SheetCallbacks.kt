package app.flow

import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What a bottom sheet's drag handle needs for its semantics (StepActionFunction case 0): the sheet's
 * [state], whose current value the handle announces, and [onHandleClick], what a click on the
 * handle does (the sheet expands or collapses).
 */
class SheetCallbacks(val state: SheetValueState, val onHandleClick: () -> Unit) {
    /** Set while a mutation runs (LoadingStateCoroutine). */
    val busyState = mutableStateOf(false)

    /** Lets one mutation of the sheet run at a time. */
    val mutex = MutatorMutex()

    /** The receiver a mutation runs on; guess: the callbacks themselves. */
    val mutationScope: SheetCallbacks
        get() = this
}

/** The sheet's value as Compose state, so the handle's semantics are built again when it changes. */
class SheetValueState(initialValue: SheetValue) {
    var value by mutableStateOf(initialValue)

    fun currentValue(): SheetValue = value
}

/** The state description that the drag handle announces for the sheet's value. */
object StateFormatter {
    fun format(value: SheetValue): String = when (value) {
        SheetValue.Hidden -> "Hidden"
        SheetValue.Expanded -> "Expanded"
        SheetValue.PartiallyExpanded -> "Collapsed"
    }
}

/**
 * A semantics action of the drag handle: kind 0 is its click, which runs the sheet's
 * [SheetCallbacks.onHandleClick]. Answers true, the action was handled.
 */
class SheetCallbackAction(val callbacks: SheetCallbacks, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        callbacks.onHandleClick()
        return true
    }
}
