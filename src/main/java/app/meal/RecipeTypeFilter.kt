package app.meal

/** The meal filters' recipe type group's options (guess: the dish types, filter type "FilterSpecials"), under the name the filter sheet checks the selected filters by. */
typealias RecipeTypeFilter = DishTypeFilterOption
