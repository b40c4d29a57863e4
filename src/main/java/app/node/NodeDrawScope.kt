package app.node

/**
 * The receiver of a drawWithContent block (DispatchLambda draws the content, then a path over it):
 * Compose's [androidx.compose.ui.graphics.drawscope.ContentDrawScope].
 */
typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
