package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FoodCrashTmpIngridients
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<FoodCrashTmpIngridients>.
 */
class FoodCrashTmpIngredientsListToken : TypeToken<List<FoodCrashTmpIngridients>>()
