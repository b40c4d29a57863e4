/*
 * Gson-parsed page of groups plus the cursor for requesting the following page.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupListResponse(
    @SerializedName("groups") val groups: List<GroupResponse>,
    @SerializedName("next_cursor") val nextCursor: Int
)
