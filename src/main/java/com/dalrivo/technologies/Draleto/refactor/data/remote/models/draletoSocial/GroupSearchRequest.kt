package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

data class GroupSearchRequest(
        @b("query") val query: String,
        @b("limit") val limit: Int = 20,
        @b("cursor") val cursor: Int = 0
)
