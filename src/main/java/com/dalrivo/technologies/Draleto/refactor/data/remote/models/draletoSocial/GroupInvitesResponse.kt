/*
 * Gson-parsed page of group invites plus the cursor for fetching the next page.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupInvitesResponse(
    @SerializedName("invites") val invites: List<GroupInviteResponse>,
    @SerializedName("next_cursor") val nextCursor: Int
)
