package app.compose3

/**
 * `app.compose3.FloatAnimatable` of the goal screen's restore callback (ComposeCallback): the
 * remembered calorie speed and target it sets to Doubles, Compose's
 * [androidx.compose.runtime.MutableDoubleState] (GoalScreensKt keeps the speed in
 * mutableDoubleStateOf).
 */
typealias FloatAnimatable = androidx.compose.runtime.MutableDoubleState
