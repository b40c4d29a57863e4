package app.model.meal

/**
 * The shared content (a day, a meal, calories and macros, a social post): [MealItem2] is this
 * serializable item with an id and a title, so the share items extend it under this name.
 */
typealias ShareItem = MealItem2
