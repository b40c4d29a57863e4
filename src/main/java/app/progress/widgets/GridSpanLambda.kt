package app.progress.widgets

/**
 * The span of the progress grid's first three sections (ProgressTrackerSheetLambda's grid branch,
 * kinds 2 to 4): [UiStateMapperLambda], whose kinds 2 to 4 give those items the full two-column
 * width.
 */
typealias GridSpanLambda = UiStateMapperLambda
