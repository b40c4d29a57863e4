@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.ui.unit.Constraints

/*
 * The static forms of Constraints' members on its packed value, as the compiled-form blocks call them.
 */

/** Minimum width of the constraints packed in [value]. */
fun Constraints.Companion.minWidth(value: Long): Int = Constraints(value).minWidth

/** Maximum width of the constraints packed in [value]. */
fun Constraints.Companion.maxWidth(value: Long): Int = Constraints(value).maxWidth

/** Minimum height of the constraints packed in [value]. */
fun Constraints.Companion.minHeight(value: Long): Int = Constraints(value).minHeight

/** Maximum height of the constraints packed in [value]. */
fun Constraints.Companion.maxHeight(value: Long): Int = Constraints(value).maxHeight

/**
 * [Constraints.copy] of the constraints packed in [value]; a bit set in [mask] (1 minWidth, 2 maxWidth,
 * 4 minHeight, 8 maxHeight) keeps that bound of [value] instead of the one passed, as copy's defaults do.
 */
fun Constraints.Companion.copy(
    value: Long,
    minWidth: Int,
    maxWidth: Int,
    minHeight: Int,
    maxHeight: Int,
    mask: Int,
): Constraints {
    val source = Constraints(value)
    return source.copy(
        minWidth = if (mask and 1 != 0) source.minWidth else minWidth,
        maxWidth = if (mask and 2 != 0) source.maxWidth else maxWidth,
        minHeight = if (mask and 4 != 0) source.minHeight else minHeight,
        maxHeight = if (mask and 8 != 0) source.maxHeight else maxHeight,
    )
}
