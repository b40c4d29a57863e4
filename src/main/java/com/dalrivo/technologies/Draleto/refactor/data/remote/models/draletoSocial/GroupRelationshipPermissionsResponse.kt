/*
 * Gson-parsed permission flags for a group: managing admin roles, members and pending requests,
 * leaving, and deleting.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class GroupRelationshipPermissionsResponse(
    @SerializedName("can_manage_admin_roles") val canManageAdminRoles: Boolean? = null,
    @SerializedName("can_manage_members") val canManageMembers: Boolean? = null,
    @SerializedName("can_manage_pending_requests") val canManagePendingRequests: Boolean? = null,
    @SerializedName("can_leave_group") val canLeaveGroup: Boolean? = null,
    @SerializedName("can_delete_group") val canDeleteGroup: Boolean? = null
)
