package app.analytics

import app.sync3.SearchRepository

/**
 * The recipe search's tracker (RecipeSearchViewModel.analyticsTracker): ObserveSearchResults runs
 * each query's timed, logged search engine call (FetchRecipesSearchLambda) on its [searchRepository].
 */
class AnalyticsTracker(val searchRepository: SearchRepository)
