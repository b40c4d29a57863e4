package drawing

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias ContentCanvasScope = ContentDrawScope
