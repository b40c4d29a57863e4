package app.analytics

/**
 * The recipe sheets' analytics, one instance for the app (PlanItemClickHandler reads [shared] before
 * it opens a recipe). Guess: it holds no state of its own yet.
 */
class RecipeAnalytics private constructor() {
    companion object {
        /** The one instance. */
        val shared: RecipeAnalytics = RecipeAnalytics()
    }
}
