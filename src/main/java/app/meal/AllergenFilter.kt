package app.meal

/**
 * The meal filters' allergen group's options, under the name the filter sheet checks the selected
 * filters by. Guess: the recipe's nutrition attributes (filter type "FilterAttributes": low in
 * sodium, sugars, fat ...), the one tag group besides the tools that no other section of the sheet
 * shows.
 */
typealias AllergenFilter = MealTagOption
