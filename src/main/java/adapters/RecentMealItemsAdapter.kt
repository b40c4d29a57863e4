package adapters

/** The database tab's recent-foods list is the plain meal-item list that the add-to-plan sheet also shows. */
typealias RecentMealItemsAdapter = app.adapters.viewholders.RecentMealItemAdapter
