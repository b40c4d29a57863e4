/*
 * Gson-parsed page of group members given only as profiles, plus the next-page cursor.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupRegularMembersResponse(
    @SerializedName("members") val members: List<ProfileResponse>,
    @SerializedName("next_cursor") val nextCursor: Int
)
