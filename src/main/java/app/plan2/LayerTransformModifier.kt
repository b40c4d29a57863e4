package app.plan2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.onboarding.LayerTransformLambda

/**
 * A graphics layer that [transform] sets up (MealItemCard's scale by the card's height, the
 * closable banner's rotation); the layer cases give Unit, so their result is not used.
 */
fun Modifier.graphicsLayer(transform: LayerTransformLambda): Modifier = graphicsLayer { transform(this) }
