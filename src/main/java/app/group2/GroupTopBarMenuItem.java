/*
 * Immutable value for one top-bar menu entry: an id string, the action it triggers, and resource
 * ids for its text and icon. equals, hashCode and toString cover all four fields, so items with
 * the same id, action and resources are interchangeable as keys.
 */
package app.group2;

import unnamed.CommonUtils;
import unnamed.StringFormatter;

public final class GroupTopBarMenuItem {
    public final GroupTopBarAction action;
    public final int iconRes;
    public final String menuItemId;
    public final int textRes;

    public GroupTopBarMenuItem(String menuItemId, GroupTopBarAction action, int textRes, int iconRes) {
        this.menuItemId = menuItemId;
        this.action = action;
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GroupTopBarMenuItem) {
                GroupTopBarMenuItem groupTopBarMenuItem = (GroupTopBarMenuItem) other;
                // menuItemId must be non-null on this side because equals is called on it; action
                // is compared by reference.
                return this.menuItemId.equals(groupTopBarMenuItem.menuItemId) && this.action == groupTopBarMenuItem.action && this.textRes == groupTopBarMenuItem.textRes && this.iconRes == groupTopBarMenuItem.iconRes;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Order of combination: id hash times 31 plus action hash, times 31, then accumulateHash
        // with textRes, then iconRes's hash is added; action must be non-null.
        return Integer.hashCode(this.iconRes) + CommonUtils.accumulateHash(this.textRes, (this.action.hashCode() + (this.menuItemId.hashCode() * 31)) * 31, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupTopBarMenuItem(id=").append(this.menuItemId).append(", action=");
        builder.append(this.action);
        builder.append(", textRes=");
        builder.append(this.textRes);
        // The text so far reads like GroupTopBarMenuItem(id=share, action=..., textRes=5,
        // iconRes=, and appendWithSuffix finishes it.
        builder.append(", iconRes=");
        return StringFormatter.appendWithSuffix(this.iconRes, ")", builder);
    }
}
