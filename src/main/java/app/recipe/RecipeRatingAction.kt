package app.recipe

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.RecipeRating

/**
 * Edit that brings the recipe's fetched [rating] (its average and how many ratings it is made of),
 * null when none came back; the recipe sheet shows the average from five ratings up
 * (RecipeEventCollector).
 */
data class RecipeRatingAction(val rating: RecipeRating?) : FoodEdit()
