package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

/**
 * The screen a Tallaria sheet was opened from, as ChangeLanguageTallaria receives it (its `name` goes out as
 * the fragment source): the log-food sheet, or a meal edited from the home tracker.
 */
enum class SharePlanFragmentSource {
    FROM_LOG_FOOD_TALLARIA,
    FROM_EDIT_MEAL_FRAGMENT_TRACK_HOME_TALLARIA,
}
