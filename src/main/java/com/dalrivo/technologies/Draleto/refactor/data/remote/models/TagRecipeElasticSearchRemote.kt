package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

/**
 * One tag of a recipe search hit, such as "keto" or "breakfast"; the tag flags match its name.
 */
@Keep
data class TagRecipeElasticSearchRemote(
    val name: String,
)
