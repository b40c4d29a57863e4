/*
 * Leave-group request body; newOwnerProfileId is optional and null when not given.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class LeaveGroupRequest(
        @SerializedName("new_owner_profile_id") val newOwnerProfileId: String? = null
)
