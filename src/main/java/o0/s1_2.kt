package o0

/**
 * `o0.s1_2`, the scope of a tap gesture's press callback (ShareSuspendLambda is the onPress of the
 * share plan's tap detector): Compose foundation's [androidx.compose.foundation.gestures.PressGestureScope].
 */
typealias s1_2 = androidx.compose.foundation.gestures.PressGestureScope
