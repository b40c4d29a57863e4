package app.nutrition.tasks

/**
 * The answer of a meal's nutritional values calculation, held by TallariaLogViewModel's voice and
 * error states. Guess: nothing reads its fields yet, so it carries none.
 */
class CalculateMealNutritionalValuesResponse
