package planner

/**
 * Why the planner fills a day: the shopping list fills the days it lists with the planner's
 * meals, the registration the list generator passes when no other is given.
 */
enum class TypeOfRegistration {
    SHOPPING_LIST,
}
