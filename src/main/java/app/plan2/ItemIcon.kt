package app.plan2

import androidx.annotation.DrawableRes

/**
 * The picture of a planner row (PlannerFoodItems.drawFoodItem, MealItemCardLambda) and of a recipe's picture state
 * (RecipePictureLoader): the meal item card's [ImageModel], a network picture ([BannerCallback]) or a local
 * placeholder ([ActionCallback]).
 */
typealias FallbackState = ImageModel

/** A row's local icon, a drawable resource (e.g. the food's own icon), as the food and quick-item rows build it. */
fun FallbackState(@DrawableRes drawableRes: Int): FallbackState = ImageModel.closeModel(drawableRes)

/** The name drawFoodItem gives the row icon's type. */
typealias ItemIcon = FallbackState
