package app.coroutines

import androidx.compose.runtime.withFrameNanos

/**
 * The short waits that the sheets' and fields' coroutines make between two steps of an animation:
 * after a bottom sheet hides, before focus is released, before scrolling to a laid-out item.
 */
object DelayHelper {

    /** Lets a hiding sheet finish its exit animation before the screen changes under it. */
    suspend fun delay() {
        kotlinx.coroutines.delay(250L)
    }

    /** The shorter wait after a loading sheet is dismissed and before its callback runs. */
    suspend fun pause() {
        kotlinx.coroutines.delay(150L)
    }

    /** Suspends until the next frame, so sizes and offsets measured in this frame are final. */
    suspend fun awaitNextFrame() {
        withFrameNanos { }
    }
}
