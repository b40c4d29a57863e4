package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

/**
 * A recipe search hit's category ([RecipeElasticV2.category]); [RecipeElasticV2.toRecipe] looks the
 * app category up by [name].
 */
data class RecipeCategory(val name: String?)

/**
 * One tag of a recipe search hit ([RecipeElasticV2.tags]); [RecipeElasticV2.toRecipe] matches the
 * [label]s ("keto", "vegan", "lowInFat", ...) to set the recipe's tag flags.
 */
data class Tag(val label: String?)
