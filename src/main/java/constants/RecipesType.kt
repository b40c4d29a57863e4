package constants

/**
 * What a meal plan suggests, recipes or single foods; the onboarding answers keep its value as text
 * ("0" or "1"). The suggestion-type screen shows RECIPES as its option zero and FOODS as option one.
 */
enum class RecipesType(val value: Int) {
    RECIPES(0),
    FOODS(1)
}
