package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * One page of groups; nextCursor requests the following page.
 */
data class GroupListResponse(
    @b("groups") val groups: List<GroupResponse>,
    @b("next_cursor") val nextCursor: Int
)
