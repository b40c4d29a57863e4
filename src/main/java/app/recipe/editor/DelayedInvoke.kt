/*
 * Waits 350 milliseconds in the calling coroutine, then runs the given action once.
 */
package app.recipe.editor

import kotlinx.coroutines.delay

suspend fun DelayedInvoke(action: () -> Unit) {
    delay(350L)
    action()
}
