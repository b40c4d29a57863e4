@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.ui.compose2.letters

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/*
 * The compiled member names that UiHelpersKt's scope map helpers (removeFromScopeMap, removeScopeFromAll,
 * addToScopeMap) call on androidx.collection's scatter map and set, as Compose's ScopeMap calls them; each hands on
 * to the library member. Kept in their own package so that only UiHelpersKt, which imports them by name, sees them.
 */

/** The map's control bytes: `metadata`. */
internal val MutableScatterMap<Any, Any>.a: LongArray get() = this.metadata

/** The map's key slots: `keys`. */
internal val MutableScatterMap<Any, Any>.b: Array<Any?> get() = this.keys

/** The map's value slots: `values`. */
internal val MutableScatterMap<Any, Any>.c: Array<Any?> get() = this.values

/** `get`: the value stored under the key, or null. */
internal fun MutableScatterMap<Any, Any>.d(key: Any?): Any? = (this as MutableScatterMap<Any?, Any>)[key]

/** `findInsertIndex`: the slot of a present key, or the inverted free slot for an absent one. */
internal fun MutableScatterMap<Any, Any>.i(key: Any?): Int = (this as MutableScatterMap<Any?, Any>).findInsertIndex(key)

/** `remove`: drops the key and its value. */
internal fun MutableScatterMap<Any, Any>.k(key: Any?): Any? = (this as MutableScatterMap<Any?, Any>).remove(key)

/** `removeValueAt`: drops the entry in the given slot. */
internal fun MutableScatterMap<Any, Any>.l(index: Int): Any? = removeValueAt(index)

/** `isEmpty`. */
internal fun MutableScatterSet<Any>.b(): Boolean = isEmpty()

/** `add`: true when the scope was not in the set yet. */
internal fun MutableScatterSet<Any>.d(element: Any?): Boolean = (this as MutableScatterSet<Any?>).add(element)

/** `remove`: true when the scope was in the set. */
internal fun MutableScatterSet<Any>.l(element: Any?): Boolean = (this as MutableScatterSet<Any?>).remove(element)
