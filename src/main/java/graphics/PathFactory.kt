package graphics

import androidx.compose.ui.graphics.AndroidPath

/** The library's Path() factory as the compiled form calls it: a new, empty AndroidPath. */
object PathFactory {
    fun create(): AndroidPath = AndroidPath()
}
