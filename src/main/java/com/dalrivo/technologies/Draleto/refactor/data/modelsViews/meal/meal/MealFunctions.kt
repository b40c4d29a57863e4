package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

/**
 * The type every meal of the day implements.
 */
interface MealFunctions
