package app.rechange

/**
 * Guess: which load a meal suggestion result answers (MealSuggestionBottomSheet logs only the
 * [INITIAL] one): the first page, a further page, or a refresh.
 */
enum class LoadType { INITIAL, PAGING, REFRESH }
