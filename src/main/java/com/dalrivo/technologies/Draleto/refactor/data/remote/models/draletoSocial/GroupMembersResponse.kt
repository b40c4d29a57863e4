package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * One page of members with status and role; nextCursor requests the following page.
 */
data class GroupMembersResponse(
    @b("members") val members: List<GroupMemberResponse>,
    @b("next_cursor") val nextCursor: Int
)
