package node

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * The layout node's draw scope that a draw modifier's content drawing receives (BarDrawLambda
 * kind 1 casts its ContentDrawScope to it); the library's own class is internal, so its public
 * type [ContentDrawScope] stands for it.
 */
typealias NodeCanvasScope = ContentDrawScope
