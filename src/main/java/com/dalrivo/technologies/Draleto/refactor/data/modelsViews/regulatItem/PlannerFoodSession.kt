package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.portionDisplaySetting

/**
 * The second argument of PlannerFood.toImmutablePlannerFood's generateNumberForMainPortion: the
 * session's portion display setting (the cooking mode of its settings), as the plan's meal rows
 * pass it for planner foods and Food.toImmutableFood for foods.
 */
val UserSession.currentContext: Boolean
    get() = portionDisplaySetting
