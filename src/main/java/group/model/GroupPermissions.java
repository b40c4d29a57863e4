/*
 * Holds five independent permission flags for a group, each false unless set. There are three ways
 * to build one: pass all five flags, pass none so every flag is false, or pass a bitmask of
 * supplied fields, where a clear bit forces that flag to false whatever value is passed. equals,
 * hashCode and toString all cover the same five fields in the same order: admin roles, members,
 * pending requests, leave, delete. The static Companion hands out the serializer.
 */
package group.model;

import kotlinx.serialization.Serializable;

@Serializable
public final class GroupPermissions {
    public final boolean canDeleteGroup;
    public final boolean canLeaveGroup;
    public final boolean canManageAdminRoles;
    public final boolean canManageMembers;
    public final boolean canManagePendingRequests;
    public static final GroupPermissionsCompanion Companion = new GroupPermissionsCompanion();

    /**
     * Bit 1 of seen guards canManageAdminRoles, 2 canManageMembers, 4 canManagePendingRequests, 8
     * canLeaveGroup and 16 canDeleteGroup. For example, seen = 9 keeps the passed admin-roles and
     * leave-group values and sets the other three to false. Bits above 16 have no effect.
     */
    public GroupPermissions(int seen, boolean canManageAdminRoles, boolean canManageMembers, boolean canManagePendingRequests, boolean canLeaveGroup, boolean canDeleteGroup) {
        if ((seen & 1) == 0) {
            this.canManageAdminRoles = false;
        } else {
            this.canManageAdminRoles = canManageAdminRoles;
        }
        if ((seen & 2) == 0) {
            this.canManageMembers = false;
        } else {
            this.canManageMembers = canManageMembers;
        }
        if ((seen & 4) == 0) {
            this.canManagePendingRequests = false;
        } else {
            this.canManagePendingRequests = canManagePendingRequests;
        }
        if ((seen & 8) == 0) {
            this.canLeaveGroup = false;
        } else {
            this.canLeaveGroup = canLeaveGroup;
        }
        if ((seen & 16) == 0) {
            this.canDeleteGroup = false;
        } else {
            this.canDeleteGroup = canDeleteGroup;
        }
    }

    /**
     * Delegates to the five-flag constructor with all false, so a default instance grants nothing.
     */
    public GroupPermissions() {
        this(false, false, false, false, false);
    }

    public GroupPermissions(boolean canManageAdminRoles, boolean canManageMembers, boolean canManagePendingRequests, boolean canLeaveGroup, boolean canDeleteGroup) {
        this.canManageAdminRoles = canManageAdminRoles;
        this.canManageMembers = canManageMembers;
        this.canManagePendingRequests = canManagePendingRequests;
        this.canLeaveGroup = canLeaveGroup;
        this.canDeleteGroup = canDeleteGroup;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupPermissions)) {
            return false;
        }
        GroupPermissions o2 = (GroupPermissions) other;
        boolean canManageAdminRoles = o2.canManageAdminRoles;
        if (this.canManageAdminRoles != canManageAdminRoles) {
            return false;
        }
        if (this.canManageMembers != o2.canManageMembers) {
            return false;
        }
        if (this.canManagePendingRequests != o2.canManagePendingRequests) {
            return false;
        }
        if (this.canLeaveGroup != o2.canLeaveGroup) {
            return false;
        }
        return this.canDeleteGroup == o2.canDeleteGroup;
    }

    @Override
    public final int hashCode() {
        // Folds the flags by repeated multiplication by 31, starting from canManageAdminRoles, and
        // canDeleteGroup is added last without a multiplier. Boolean.hashCode gives 1231 for true
        // and 1237 for false. Because hashing uses exactly the fields equals compares, equal
        // objects always hash alike.
        int hashCombineBoolean = (Boolean.hashCode(this.canLeaveGroup) + (Boolean.hashCode(this.canManagePendingRequests) + (Boolean.hashCode(this.canManageMembers) + Boolean.hashCode(this.canManageAdminRoles) * 31) * 31) * 31) * 31;
        return Boolean.hashCode(this.canDeleteGroup) + hashCombineBoolean;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupPermissions(canManageAdminRoles=");
        sb.append(this.canManageAdminRoles);
        sb.append(", canManageMembers=");
        sb.append(this.canManageMembers);
        sb.append(", canManagePendingRequests=");
        sb.append(this.canManagePendingRequests);
        sb.append(", canLeaveGroup=");
        sb.append(this.canLeaveGroup);
        sb.append(", canDeleteGroup=");
        sb.append(this.canDeleteGroup);
        return sb.append(")").toString();
    }
}
