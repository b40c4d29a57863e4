package app.compose

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalAccessorScope

/** The scope a computed composition local default reads other locals in (SequenceTransform case 2). */
typealias LocalAccessScope = CompositionLocalAccessorScope

/** The current value of [local] in this scope. */
fun <T> LocalAccessScope.readLocal(local: CompositionLocal<T>): T = local.currentValue
