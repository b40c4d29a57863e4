package offsets

import androidx.compose.animation.core.Animatable
import animation.LayerOrOffsetLambda

/**
 * The offset block that the recipe screen's content row slides by (RecipeDescriptionContent): the
 * app's [app.offset.OffsetLambda], the horizontal offset of [animatable]'s value for any [kind] but 0.
 */
@Suppress("FunctionName")
fun OffsetLambda(animatable: Animatable<Float, *>, kind: Int): LayerOrOffsetLambda =
    app.offset.OffsetLambda(animatable, kind)
