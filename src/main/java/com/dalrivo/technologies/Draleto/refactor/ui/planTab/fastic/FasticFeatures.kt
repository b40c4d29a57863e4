package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

/**
 * The analytics events of the fasting home screen's features (FasticMainFragment logs one when the
 * user opens that feature). Each value is the event name sent to analytics, in the camel case of
 * the app's other events ("fastingStart", "fastingEnd").
 */
object FasticFeatures {
    const val GO_TO_PLAN = "fasticGoToPlan"
    const val CREATING_PLAN = "fasticCreatingPlan"
    const val ACTIVATE_PLAN = "fasticActivatePlan"
    const val ACTIVATE_PLAN_SUCCES = "fasticActivatePlanSuccess"
    const val EDIT_PLAN = "fasticEditPlan"
    const val FASTING_CALENDAR = "fasticFastingCalendar"
    const val FASTING_PREVIOUS_FASTINGS = "fasticPreviousFastings"
}
