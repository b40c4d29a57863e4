package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.AppConstants
import app.permission.UserSession
import foodcategory.FoodCategory

/**
 * The food categories that Food.fetchCategoryToShow matches a food's category text against: each
 * entry's key is the category id and labelResId its label.
 */
val AppConstants.categoryEntries: List<FoodCategory>
    get() = FoodCategory.entries

/**
 * The session's portion display setting, the second argument of generateNumberForMainPortion: the
 * cooking mode of the session's settings, as the plan's meal rows pass it (false while none are
 * set).
 */
val UserSession.portionDisplaySetting: Boolean
    get() = currentSettings?.isCookingMode() ?: false
