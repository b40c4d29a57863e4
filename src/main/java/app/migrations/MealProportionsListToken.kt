package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.google.gson.reflect.TypeToken

/**
 * Subclass of TypeToken with the type argument List<MealProportions>.
 */
class MealProportionsListToken : TypeToken<List<MealProportions>>()
