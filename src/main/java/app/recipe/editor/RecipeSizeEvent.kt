package app.recipe.editor

/** What the recipe editor's cooked-size section (RecipeSizeSection) reports: closing it, or saving the cooked size. */
sealed interface RecipeSizeEvent {
    /** The section's close control. */
    data object Dismiss : RecipeSizeEvent

    /** The save button: the cooked size of the recipe in grams (converted from ounces for imperial users). */
    data class SaveCookedSize(val grams: Double) : RecipeSizeEvent
}
