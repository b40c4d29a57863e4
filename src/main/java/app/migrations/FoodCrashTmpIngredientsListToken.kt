package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FoodCrashTmpIngridients
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<FoodCrashTmpIngridients>.
 */
class FoodCrashTmpIngredientsListToken : a_2<List<FoodCrashTmpIngridients>>()
