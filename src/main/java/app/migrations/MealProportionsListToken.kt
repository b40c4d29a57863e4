package app.migrations

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import dc.a_2

/**
 * Subclass of a_2 with the type argument List<MealProportions>.
 */
class MealProportionsListToken : a_2<List<MealProportions>>()
