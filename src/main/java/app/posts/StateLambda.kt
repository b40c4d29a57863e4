package app.posts

import androidx.compose.runtime.MutableState
import app.feed3.toggleProfileSelection
import profilemodel.Profile

/**
 * A (value) -> Unit callback on one state picked by [kind]: 29 is the comments' share sheet's
 * profile click (PostCommentsContent mode 1), [state] its selected profiles. Guess: the clicked
 * profile is toggled in the selection, as the sheet's toggle callback (ShareStateUpdater kinds 0
 * and 1) does with the same list. Other kinds do nothing.
 */
class StateLambda(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            29 -> {
                val selection = state as MutableState<Any?>
                selection.value = toggleProfileSelection(selection.value as List<Profile>, value as Profile)
            }
            else -> Unit
        }
    }
}
