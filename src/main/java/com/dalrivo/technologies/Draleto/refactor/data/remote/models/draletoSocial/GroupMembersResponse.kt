/*
 * Gson-parsed page of group members with full membership details and the next-page cursor.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupMembersResponse(
    @SerializedName("members") val members: List<GroupMemberResponse>,
    @SerializedName("next_cursor") val nextCursor: Int
)
