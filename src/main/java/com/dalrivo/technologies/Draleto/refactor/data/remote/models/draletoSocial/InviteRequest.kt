/*
 * Invite request body naming two profiles by id: the inviting one and the invited one.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class InviteRequest(
        @SerializedName("inviter_profile_id") val inviterProfileId: String,
        @SerializedName("invited_profile_id") val invitedProfileId: String
)
