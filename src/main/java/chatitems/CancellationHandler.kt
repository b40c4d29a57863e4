package chatitems

/**
 * The actions that a coach reply may ask the user to confirm ("confirmation-pending" and
 * "confirmation-approved" replies, ReplyResponse), by the action key that the reply carries.
 * Guess: the keys are those that the confirmed-change handlers act on (MealItemInserter's
 * "manual_registry", "add_food", "add_recipe", "add_edible") and the recipe discovery that
 * ReplyResponse names; a reply with any other action becomes an error item.
 */
enum class CancellationHandler(val value: String) {
    MANUAL_REGISTRY("manual_registry"),
    ADD_FOOD("add_food"),
    ADD_RECIPE("add_recipe"),
    ADD_EDIBLE("add_edible"),
    DISCOVER_RECIPES("discover_recipes"),
}
