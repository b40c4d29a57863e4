package animation.uiaction.letters

import androidx.compose.runtime.collection.MutableVector

/** Compiled short names of [MutableVector] members used by UiAction: `c` is its size. */
val <T> MutableVector<T>.c: Int
    get() = size

/** Compiled short name of [MutableVector]'s backing content, read by index only; handed on as its list view. */
val <T> MutableVector<T>.a: List<T>
    get() = asMutableList()

/** Compiled short name of [MutableVector.removeAt]. */
fun <T> MutableVector<T>.l(index: Int): T = removeAt(index)
