package app.lambdas.letters

import androidx.compose.ui.graphics.GraphicsLayerScope

// The compiled Compose code in LambdaDispatcher (kind 2, a sheet's graphics layer) sets the layer's
// alpha through its compiled setter name; it hands on to the library property. It lives in its own
// package and is imported by name, so that other files do not see it.

/** Sets the layer's [GraphicsLayerScope.alpha]. */
internal fun GraphicsLayerScope.setAlpha(alpha: Float) {
    this.alpha = alpha
}
