package drawing

/** The parent graphics layer a node coordinator's draw block is handed. */
typealias DrawLayer = androidx.compose.ui.graphics.layer.GraphicsLayer
