package app.ui.anim.nodescope

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The canvas draw scope behind a layout node's content draw scope (the library's
 * LayoutNodeDrawScope.canvasDrawScope, which BarDrawLambda reads for the size): the node scope
 * delegates its drawing and size to it, so the scope itself answers for it.
 */
val ContentDrawScope.canvasScope: DrawScope get() = this
