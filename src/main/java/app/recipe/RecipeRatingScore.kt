package app.recipe

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.RecipeRating

/** The recipe's average rating under the name the recipe sheet reads it by (RecipeEventCollector): [RecipeRating.rating]. */
val RecipeRating.score: Double get() = rating
