package animatable

import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.value.Keyframe
import android.graphics.PointF

/** Lottie's animatable values (integer, gradient, colour, point) under the merged compiled name. */
typealias AnimatableValues = AnimatableValue<*, *>

/** Lottie's [AnimatableFloatValue] under its compiled name. */
typealias AnimatableFloatValues = AnimatableFloatValue

/**
 * The merged compiled constructor: [kind] picks the Lottie value class, as the parsers in
 * com.bumptech.glide.d_2 pass it (0 integer, 1 gradient colour, 2 colour, 3 point).
 */
@Suppress("UNCHECKED_CAST")
fun AnimatableValues(keyframes: List<Keyframe<*>>, kind: Int): AnimatableValues = when (kind) {
    0 -> AnimatableIntegerValue(keyframes as List<Keyframe<Int>>)
    1 -> AnimatableGradientColorValue(keyframes as List<Keyframe<GradientColor>>)
    2 -> AnimatableColorValue(keyframes as List<Keyframe<Int>>)
    3 -> AnimatablePointValue(keyframes as List<Keyframe<PointF>>)
    else -> throw IllegalArgumentException("Unknown animatable value kind $kind")
}

/** The compiled constructor of [AnimatableFloatValue]; d_2.parseFloat passes kind 5, its only kind. */
@Suppress("UNUSED_PARAMETER")
fun AnimatableFloatValues(keyframes: List<Keyframe<Float>>, kind: Int): AnimatableFloatValues =
    AnimatableFloatValue(keyframes)
