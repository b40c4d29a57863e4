package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

/**
 * The key of the flag that the onboarding's launchers of MealPlanBuilderActivity put
 * (LoadingFragmentResultHandler, PayWallActivity); the activity and its all-set screen read it.
 */
const val IS_FROM_ONBOARDING = "IS_FROM_ONBOARDING"

/**
 * The key of the flag MealPlanBuilderAllSetupFragment passes to the plan dialog when it opens it
 * from the all-set screen to modify the plan. Guess: named as its key, as [IS_FROM_ONBOARDING] is.
 */
const val IS_FROM_SETUP_MODIFY = "IS_FROM_SETUP_MODIFY"

/**
 * The plan dialog's destination, which MealPlanBuilderAllSetupFragment navigates to after checking
 * with shouldINavigate(R.id.dialogPlan) that it is not already showing.
 */
val DIALOG_PLAN: Int get() = com.dalrivo.technologies.Draleto.R.id.dialogPlan

/**
 * The meal plan base-creation flow, which MealPlanBuilderAllSetupFragment's main button opens.
 * Guess: a navigation id of its own, as [DIALOG_PLAN] is.
 */
val MEAL_PLAN_BASE_CREATION_GRAPH: Int get() = com.dalrivo.technologies.Draleto.R.id.mealPlanBaseCreationGraph
