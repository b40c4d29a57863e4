package app.feedback

/**
 * The recipe feedback sheet, under the name the recipe detail actions import it by (as
 * RecipeActionCallback imports app.meal.sheets.FeedbackDialogFragment "as RangeCalculator").
 */
typealias RangeCalculator = app.meal.sheets.FeedbackDialogFragment
