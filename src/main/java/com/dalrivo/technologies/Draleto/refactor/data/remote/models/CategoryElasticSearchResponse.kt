package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

/**
 * The category of a recipe search hit; its name stands in for a missing category uid.
 */
@Keep
data class CategoryElasticSearchResponse(
    val name: String,
)
