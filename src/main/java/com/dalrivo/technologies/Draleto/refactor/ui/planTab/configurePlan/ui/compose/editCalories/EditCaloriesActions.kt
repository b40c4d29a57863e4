package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.editCalories

/** The calorie plan sheet's actions under the name the edit-goal screen imports them by. */
typealias EditCaloriesActions = app.calories.ui.EditCaloriesAction
