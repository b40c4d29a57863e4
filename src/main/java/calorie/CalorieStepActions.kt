package calorie

/**
 * The action the calorie and macro cycling sheet's button sends while the sheet shows its first
 * steps (app.calorie.CalorieMacroTrackingStep HIDDEN or INTRO), as app.follow.ui.ActionRunner id 19
 * hands it to the sheet's callback.
 */
data object CalorieStepPrimary

/**
 * The action the same button sends on every later step (SELECT_DAYS onwards), as
 * app.follow.ui.ActionRunner id 19 hands it to the sheet's callback.
 */
data object CalorieStepSecondary
