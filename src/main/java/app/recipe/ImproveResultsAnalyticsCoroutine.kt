package app.recipe

/**
 * The analytics coroutine the recipe sheet launches before it shows the improve-results sheet
 * (RecipeActionCallback case 7). Guess: the same "give feedback" tap log as the Belderia feedback
 * sheet's, so it is that coroutine ([HostFragment]) under the name this caller uses.
 */
typealias ImproveResultsAnalyticsCoroutine = HostFragment
