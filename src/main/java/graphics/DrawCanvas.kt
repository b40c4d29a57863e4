package graphics

/** The canvas a node coordinator's draw block is handed. */
typealias DrawCanvas = androidx.compose.ui.graphics.Canvas
