package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

data class InviteRequest(
        @b("inviter_profile_id") val inviterProfileId: String,
        @b("invited_profile_id") val invitedProfileId: String
)
