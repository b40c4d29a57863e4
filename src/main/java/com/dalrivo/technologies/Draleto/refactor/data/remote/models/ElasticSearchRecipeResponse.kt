/*
 * Carries a search response's hits, total and max_score, which is typed Any.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class ElasticSearchRecipeResponse(
    val hits: List<Hit>,
    val max_score: Any,
    val total: Total
)
