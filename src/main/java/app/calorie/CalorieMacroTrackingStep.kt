package app.calorie

/**
 * The step that the calorie and macro cycling sheet shows. The wizard goes INTRO, SELECT_DAYS,
 * then SELECT_EXTRA_CALORIES (calorie plans) or SELECT_CARBS (carb plans), then EDITOR; HIDDEN
 * means the sheet is closed.
 */
enum class CalorieMacroTrackingStep {
    HIDDEN,
    INTRO,
    SELECT_DAYS,
    SELECT_EXTRA_CALORIES,
    SELECT_CARBS,
    EDITOR
}

/**
 * The name that the cycling editor's state and loaders use for the same step.
 */
typealias EditorMode = CalorieMacroTrackingStep
