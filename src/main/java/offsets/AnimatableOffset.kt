package offsets

import androidx.compose.animation.core.Animatable
import animation.LayerOrOffsetLambda

/**
 * The offset block that the animated plan preview's meal card slides by (AnimatedPlanContent, whose
 * card moves over a fixed background panel as in the swipe rows): the app's
 * [app.offset.OffsetLambda], the horizontal offset of [animatable]'s value for any [kind] but 0.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun AnimatableOffset(animatable: Animatable<*, *>, kind: Int): LayerOrOffsetLambda =
    app.offset.OffsetLambda(animatable as Animatable<Float, *>, kind)
