package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One hit of a recipe search ([ElasticSearchRecipeResponse.hits]): the indexed recipe document as
 * its `_source` holds it, which the recipe searches turn into a Recipe with toRecipe.
 */
data class Hit(
    val _source: SourceElasticSearch
)
