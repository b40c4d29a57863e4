package app.ui.lambdas

/**
 * The food logging screens' fragment tags (ActionLambda: the search screen is opened under
 * `FoodLoggingConstants().SEARCH_FOOD_FRAGMENT_TAG`). Guess: the tag is the screen's class name.
 */
class FoodLoggingConstants {
    val SEARCH_FOOD_FRAGMENT_TAG: String = "SearchFoodFragment"
}
