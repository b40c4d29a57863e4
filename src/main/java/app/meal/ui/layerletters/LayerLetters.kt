package app.meal.ui.layerletters

import androidx.compose.ui.graphics.GraphicsLayerScope

// GraphicsLayerScope under its compiled setter name q (renamed-library-names.tsv: u1.N_2.q =
// GraphicsLayerScope.rotationZ), as FallbackState kind 19 calls it with the animated rotation.

/** Sets the layer's rotation about the Z axis, in degrees. */
fun GraphicsLayerScope.q(rotationZ: Float) {
    this.rotationZ = rotationZ
}
