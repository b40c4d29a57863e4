package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

/**
 * The key of the flag that the onboarding's launchers of MealPlanBuilderActivity put
 * (LoadingFragmentResultHandler, PayWallActivity); the activity and its all-set screen read it.
 */
const val IS_FROM_ONBOARDING = "IS_FROM_ONBOARDING"
