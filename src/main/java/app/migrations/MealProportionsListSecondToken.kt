package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import dc.a_2

/**
 * Has the same type argument as MealProportionsListToken, List<MealProportions>.
 */
class MealProportionsListSecondToken : a_2<List<MealProportions>>()
