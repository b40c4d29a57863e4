package app.util2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawContext

// DrawContext's members under the names Helpers.restoreState reads them by.

/** The canvas the context draws into ([DrawContext.canvas]). */
internal val DrawContext.state: Canvas get() = canvas

/** The context's size as its packed value ([DrawContext.size]). */
internal var DrawContext.offset: Long
    get() = size.packedValue
    set(value) {
        size = Size(value)
    }
