package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import ac.b

/**
 * Each flag is null when the response omits it, so callers must choose a default.
 */
data class GroupRelationshipPermissionsResponse(
    @b("can_manage_admin_roles") val canManageAdminRoles: Boolean? = null,
    @b("can_manage_members") val canManageMembers: Boolean? = null,
    @b("can_manage_pending_requests") val canManagePendingRequests: Boolean? = null,
    @b("can_leave_group") val canLeaveGroup: Boolean? = null,
    @b("can_delete_group") val canDeleteGroup: Boolean? = null
)
