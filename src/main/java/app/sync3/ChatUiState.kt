package app.sync3

/**
 * The type of MealRepository's constructor parameter chatUiState: AppComponent fills that slot
 * with its [SearchRepository] (searchRepository()); MealRepository does not read it.
 */
typealias ChatUiState = SearchRepository
