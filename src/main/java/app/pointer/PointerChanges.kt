package app.pointer

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown

/** The test awaitMatchingChange applies to every change of a pointer event before it returns the first one. */
object PointerChanges {
    /** Guess: Compose's awaitFirstDown test, whether [change] went down and nothing consumed it ([changedToDown]). */
    @JvmStatic fun matches(change: PointerInputChange): Boolean = change.changedToDown()
}
