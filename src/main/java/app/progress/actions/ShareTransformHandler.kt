package app.progress.actions

import app.model.meal.MealShare

/**
 * The share card's transform gesture (SharePlanScreenContent's rememberTransformableState): the
 * page's item, the fit scale, the targets and the Animatables in [GestureTransformHandler]'s order.
 */
typealias ShareTransformHandler = GestureTransformHandler

/** The meal type id of a meal's share tab ([MealShare.id]), as GestureTransformHandler reads it. */
val MealShare.mealId: String get() = id
