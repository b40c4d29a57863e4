/*
 * Logs a belderia fail-try-again event with error type "backend", the recipe manager's fragment
 * source and the user's premium flag.
 */
package app.recipe

class LogBackendCoroutine(private val fragment: RecipeBottomSheetFragment) {

    suspend operator fun invoke() {
        val draletoAnalyticManager = fragment.draletoAnalyticManager
        val errorType = "backend"
        draletoAnalyticManager.logBelderiaFailTryAgain(errorType, fragment.recipeManager.fragmentSource, fragment.mUserViewModel!!.isPremium)
    }
}
