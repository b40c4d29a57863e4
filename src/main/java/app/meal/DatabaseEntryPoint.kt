package app.meal

/** Where a meal's log sheet was opened from: the same values as [MealFilterType] (the search results pass SEARCH_DATABASE). */
typealias DatabaseEntryPoint = MealFilterType
