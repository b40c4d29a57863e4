/*
 * Group search request body; when omitted, paging defaults to limit 20 starting at cursor 0.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupSearchRequest(
        @SerializedName("query") val query: String,
        @SerializedName("limit") val limit: Int = 20,
        @SerializedName("cursor") val cursor: Int = 0
)
