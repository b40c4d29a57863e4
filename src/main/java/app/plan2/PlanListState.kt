package app.plan2

import androidx.compose.runtime.State

/** Reads the plan list's state holders as ReorderMoveJob needs them. */
object PlanListState {
    /** The number of entries listed before the items ([count]'s value, a Number), as ReorderMoveJob subtracts it. */
    fun readCount(count: State<*>): Int = (count.value as Number).toInt()
}
