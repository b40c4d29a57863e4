package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * One page of group invites; nextCursor requests the following page.
 */
data class GroupInvitesResponse(
    @b("invites") val invites: List<GroupInviteResponse>,
    @b("next_cursor") val nextCursor: Int
)
