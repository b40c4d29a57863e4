package app.database.coroutines

import java.util.UUID

/**
 * One-shot events of the database tab and the menu's shared view model. Each has an [id] so its
 * collector can clear exactly the event it handled.
 */
sealed class DogEvent(val id: String = UUID.randomUUID().toString()) {
    /** The database tab asks for the create-your-food screen with [objectInfo]. */
    class CreateYourFoodIntent(val objectInfo: Any?) : DogEvent()

    /** The menu opens the create-your-food screen with [objectInfo]. */
    class NavigateToCreateFood(val objectInfo: Any?) : DogEvent()

    /** The create-your-food screen returned: [onResultLauncher] is the launcher's result. */
    class CreateYourFoodResult(val onResultLauncher: Any?) : DogEvent()

    /** Switches the database tab to recipes and searches [query]. */
    class SearchRecipes(val query: String) : DogEvent()

    /** Opens the database tab's rating ("qualify") section. */
    object DatabaseTab_GoToQualify : DogEvent()
}
