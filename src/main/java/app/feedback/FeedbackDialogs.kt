package app.feedback

/**
 * The feedback sheet, under the name the Tallaria results' click handler opens it by
 * ([app.meal.sheets.FeedbackDialogFragment.newFeedbackDialog]).
 */
typealias FeedbackDialogs = app.meal.sheets.FeedbackDialogFragment
