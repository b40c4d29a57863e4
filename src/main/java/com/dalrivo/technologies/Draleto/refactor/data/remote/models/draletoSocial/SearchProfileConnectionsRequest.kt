package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Body of a search within a profile's followers or following, one page at a time. */
data class SearchProfileConnectionsRequest(
    @SerializedName("query") val query: String,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("cursor") val cursor: Int?,
)
