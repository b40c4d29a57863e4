package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of the combined search: [query], [limit] results from [cursor] (null: the first page). */
data class SearchRequest(
    @SerializedName("query") val query: String,
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("cursor") val cursor: String? = null,
)
