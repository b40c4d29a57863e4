/*
 * Reply to an invite, sent as a body holding one status value.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class InviteResponseRequest(
        @SerializedName("status") val status: InviteResponseStatus,
)
