package app.support

import androidx.compose.runtime.State

/**
 * The two visibility states that FlagSyncSuspend turns into one-way flags, read only while the
 * owner [isActive].
 */
interface VisibilityState {
    fun isActive(): Boolean
    val firstState: State<Boolean>
    val secondState: State<Boolean>
}
