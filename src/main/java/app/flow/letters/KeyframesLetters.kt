package app.flow.letters

import androidx.compose.animation.core.KeyframesSpec

/** The keyframes builder's `durationMillis` under its compiled short name (DispatchLambda kind 16). */
var KeyframesSpec.KeyframesSpecConfig<Float>.a: Int
    get() = durationMillis
    set(value) {
        durationMillis = value
    }

/** The keyframes builder's `value at timeStamp` under its compiled short name, time first (DispatchLambda kind 16). */
fun KeyframesSpec.KeyframesSpecConfig<Float>.a(timeStamp: Int, value: Float): KeyframesSpec.KeyframeEntity<Float> =
    value at timeStamp
