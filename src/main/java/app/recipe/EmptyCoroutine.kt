/*
 * Suspending call that returns at once, doing nothing.
 */
package app.recipe

class EmptyCoroutine(private val fragment: RecipeDescriptionBottomSheet) {

    suspend operator fun invoke() {
    }
}
