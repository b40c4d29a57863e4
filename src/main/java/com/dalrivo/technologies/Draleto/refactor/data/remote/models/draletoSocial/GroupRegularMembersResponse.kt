package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * One page of bare profiles without membership details; nextCursor pages onward.
 */
data class GroupRegularMembersResponse(
    @b("members") val members: List<ProfileResponse>,
    @b("next_cursor") val nextCursor: Int
)
