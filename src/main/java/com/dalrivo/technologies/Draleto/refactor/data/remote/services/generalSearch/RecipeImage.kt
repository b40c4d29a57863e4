package com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch

import com.google.gson.annotations.SerializedName

/**
 * A recipe's picture in the search results ([RecipeElasticV2.image] and its alt_image): the
 * full-size URL and the thumbnail URL, under the remote image fields (full_size, thumbnail) that
 * product images carry too.
 */
data class RecipeImage(
    @SerializedName("full_size") val fullSize: String,
    val thumbnail: String?,
)
