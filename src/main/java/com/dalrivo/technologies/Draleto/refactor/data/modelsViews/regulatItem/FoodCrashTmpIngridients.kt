package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

/**
 * The migration's name (FoodCrashTmpIngredientsListToken) for a recipe ingredient as stored before
 * the crash fix: [FoodMealCrahTmp], the ingredient of [RecipeMealCrashTmp].
 */
typealias FoodCrashTmpIngridients = FoodMealCrahTmp
