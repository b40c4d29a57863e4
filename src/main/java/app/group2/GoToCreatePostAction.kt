/*
 * A no-argument callback that reads uiState.group each time it is invoked, so it uses the group
 * current at call time rather than at construction. Every kind value runs the same steps, and a
 * null group makes the call do nothing.
 */
package app.group2

import app.callbacks.GroupDetailUIState
import group.model.Group

// Opens post creation for the group held by the UI state, if there is one.
class GoToCreatePostAction(
    val uiState: GroupDetailUIState,
    val goToCreatePost: (Group) -> Unit,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val h = uiState.group
                if (h != null) {
                    goToCreatePost(h)
                }
            }

            1 -> {
                val h = uiState.group
                if (h != null) {
                    goToCreatePost(h)
                }
            }

            else -> {
                val h = uiState.group
                if (h != null) {
                    goToCreatePost(h)
                }
            }
        }
    }
}
