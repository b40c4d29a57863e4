package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import androidx.navigation.NavController

/**
 * True unless [destinationId] is already the current destination, so a second tap does not open
 * the same screen twice. For MealPlanBuilderAllSetupFragment's plan-dialog button, which navigates
 * to the plan dialog only when this says so. Guess from the name and that caller: "should I
 * navigate to [destinationId]" means "it is not already showing".
 */
fun NavController.shouldINavigate(destinationId: Int): Boolean =
    currentDestination?.id != destinationId
