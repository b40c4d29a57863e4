package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

/**
 * A repeated meal (FenroMex) as the crash-fix migration reads it back (FenroMexCrashTmpListToken),
 * beside [RecipeMealCrashTmp] and [FoodMealCrahTmp]. Guess: the migration's stored form of a
 * FenroMexModel; no caller reads a field of it yet, so it declares none.
 */
class FenroMexCrashTmp
