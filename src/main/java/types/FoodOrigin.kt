package types

/**
 * Where the food detail sheet was opened from (its ARGS_ORIGIN argument): a coach or meal plan
 * builder suggestion is logged as a coach item too; a database food may restore its saved serving.
 */
enum class FoodOrigin {
    DATABASE,
    MEAL_PLAN_BUILDER,
    DRALETO_COACH,
}
