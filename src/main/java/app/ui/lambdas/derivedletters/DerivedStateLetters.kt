@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.derivedletters

import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.internal.IntRef

// The compiled read observer of a derived state in LocationState (kind 2) reads the calculation
// level holder and the read-levels map under their compiled member names; each name here hands on
// to the library member it stands for. They live in their own package and are imported by name, so
// that the other compiled files of app.ui.lambdas, which use the same short names for other
// members, do not see them.

/** The held level. */
internal val IntRef.a: Int get() = element

/** The slot index of [key] in the map, or a negative value when the map does not hold it. */
internal fun MutableObjectIntMap<Any>.a(key: Any): Int = findKeyIndex(key)

/** The map's value slots, indexed as [a] returns them. */
internal val MutableObjectIntMap<Any>.c: IntArray get() = values

/** Sets the level [value] for [key]. */
internal fun MutableObjectIntMap<Any>.g(value: Int, key: Any) {
    set(key, value)
}
