@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package v0

/**
 * The cell sizes and positions a lazy grid's cross axis is split into, under its compiled name
 * (CaptureFunction2 returns them after splitting the grid's width): Compose's
 * [androidx.compose.foundation.lazy.grid.LazyGridSlots].
 */
internal typealias s_2 = androidx.compose.foundation.lazy.grid.LazyGridSlots
