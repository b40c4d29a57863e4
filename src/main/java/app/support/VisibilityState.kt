package app.support

import androidx.compose.runtime.State

/**
 * The two visibility states that FlagSyncSuspend turns into one-way flags, read only while the
 * owner [isActive]; the meal screen's loading indicator is shown through [setVisible].
 */
interface VisibilityState {
    fun isActive(): Boolean
    val firstState: State<Boolean>
    val secondState: State<Boolean>

    /** Guess: shows or hides what this state stands for (SetTrueLambda shows the loading indicator). */
    fun setVisible(visible: Boolean)
}
