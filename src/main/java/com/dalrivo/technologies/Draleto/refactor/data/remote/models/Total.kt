package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/** How many recipes a search matched in all ([ElasticSearchRecipeResponse.total]), read as the result count. */
data class Total(
    val value: Int
)
