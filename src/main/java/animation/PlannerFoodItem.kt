package animation

/** animation's SingleValueAnimation.kt facade (animateColorAsState) under the name ChipRowContent calls it. */
typealias PlannerFoodItem = app.facades.SingleValueAnimationKt
