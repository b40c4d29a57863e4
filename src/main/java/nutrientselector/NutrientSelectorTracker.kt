package nutrientselector

/**
 * The nutrient selector sheet's analytics tracker (NutrientSelectorSheet's tracker parameter).
 * Guess: the sheet calls none of its members yet, so it declares none.
 */
interface NutrientSelectorTracker
