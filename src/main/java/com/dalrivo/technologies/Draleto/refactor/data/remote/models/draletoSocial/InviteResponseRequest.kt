package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

data class InviteResponseRequest(
        @b("status") val status: InviteResponseStatus,
)
