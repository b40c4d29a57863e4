package common

/**
 * The navigator handed to the nutrient selector sheet (NutrientSelectorSheet's navigator
 * parameter). Guess: the sheet calls none of its members yet, so it declares none.
 */
interface ScreenNavigator
