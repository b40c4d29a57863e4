package app.meal

/** The meal filters' cuisine group's options (the filter type "FilterPreferences"), under the name the filter sheet checks the selected filters by. */
typealias CuisineFilter = CuisineFilterOption
