package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * newOwnerProfileId defaults to null, sending a null new owner unless a profile id is given.
 */
data class LeaveGroupRequest(
        @b("new_owner_profile_id") val newOwnerProfileId: String? = null
)
