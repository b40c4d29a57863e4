/*
 * Turns an integer kind into one small action on a single MutableState. Most kinds set the value
 * to true or false, kind 16 toggles it, kind 7 clears it to null and kind 6 goes through setFlag.
 * Other kinds read the state instead. Kinds 9 and 13 wrap a stored lambda as list or grid interval
 * content, kind 18 calls a stored factory, kind 22 returns a list size and kind 23 hashes chat
 * item ids.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import app.plan.coroutines.setFlag
import app.chat.items.ChatItem
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Shared callback over a single state holder; [kind] picks the action to run.
 */
class StateResetLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0–23 falls back to setting false.
        return when (kind) {
            0 -> { state.value = false; Unit }
            1 -> { state.value = false; Unit }
            2 -> { state.value = true; Unit }
            3 -> { state.value = false; Unit }
            4 -> { state.value = false; Unit }
            5 -> { state.value = false; Unit }
            6 -> { state.setFlag(false); Unit }
            7 -> { state.value = null; Unit }
            8 -> { state.value = true; Unit }
            9 -> LazyListIntervalContent(state.value as LazyListScope.() -> Unit)
            10 -> { state.value = true; Unit }
            11 -> { state.value = false; Unit }
            12 -> { state.value = false; Unit }
            13 -> LazyGridIntervalContent(state.value as LazyGridScope.() -> Unit)
            14 -> { state.value = true; Unit }
            15 -> { state.value = false; Unit }
            // This throws if the state holds null or a non-Boolean.
            16 -> { state.value = !(state.value as Boolean); Unit }
            17 -> { state.value = false; Unit }
            18 -> (state.value as () -> Any?).invoke() as LazyLayoutItemProvider
            19 -> { state.value = true; Unit }
            20 -> { state.value = false; Unit }
            21 -> { state.value = true; Unit }
            // A null list counts as 0.
            22 -> (state.value as SnapshotStateList<*>?)?.size ?: 0
            // List.hashCode depends on order, so reordering the same ids also changes the result.
            23 -> (state.value as List<ChatItem>).map { it.id }.hashCode()
            else -> { state.value = false; Unit }
        }
    }
}
