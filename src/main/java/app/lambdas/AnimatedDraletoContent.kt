/*
 * Serves as the content of an animated-visibility block. When invoked, it shifts the stored
 * modifier by the packed offset. It then wraps the item-row parameters in a composable lambda and
 * passes both to Surface2.render, together with the Shape held in padding and the color. The scope
 * argument is not read. All inputs come from the constructor, so each instance draws one fixed
 * configuration.
 */
package app.lambdas

import animatables.AnimatableValue
import layout.OffsetModifiers
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import app.flow.Surface2
import units.PackedOffset
import androidx.compose.animation.AnimatedVisibilityScope
import java.util.ArrayList
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.internal.composableLambda

// Draws an offset surface whose content is the item row built by DraletoContentBody.
class AnimatedDraletoContent(
    @JvmField val modifier: Modifier,
    @JvmField val offset: Long,
    @JvmField val padding: Shape,
    @JvmField val color: Long,
    @JvmField val itemWidth: Float,
    @JvmField val animatable: AnimatableValue,
    @JvmField val itemHeight: Float,
    @JvmField val items: ArrayList<*>,
    @JvmField val spacing: Float,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val accentColor: Long
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The single Long packs both coordinates, and PackedOffset splits it into x and y before
        // OffsetModifiers applies them to the modifier.
        val offsetModifier = OffsetModifiers.offset(modifier, PackedOffset.x(offset), PackedOffset.y(offset))
        // The fixed key and the tracking flag let the composer recognise this lambda as the same
        // group across recompositions. The item-row arguments are captured once per invocation.
        val content = composableLambda(composer, -1646175149, true, DraletoContentBody(itemWidth, animatable, itemHeight, items, spacing, selectedState, accentColor))
        Surface2.render(offsetModifier, padding, color, 0L, 0.0f, 4, null, content, composer, 12779520, 88)
    }
}
