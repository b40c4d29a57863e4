/*
 * An immutable challenge event that identifies a group load by its id alone, so two instances with
 * the same groupId are equal and share a hash code.
 */
package app.challenges;

import app.compose3.StringFormatter;

public final class GroupLoad implements ChallengeEvent {

    public final long groupId;

    public GroupLoad(long groupId) {

        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // check.
        if (!(other instanceof GroupLoad)) {
            return false;
        }
        GroupLoad group = (GroupLoad) other;
        return this.groupId == group.groupId;
    }

    @Override
    public final int hashCode() {

        return Long.hashCode(this.groupId);
    }

    @Override
    public final String toString() {
        StringBuilder json = new StringBuilder("Load(groupId=");

        // The builder already holds the prefix, and StringFormatter is handed the id and the
        // closing parenthesis to complete the text.
        return StringFormatter.appendToString(this.groupId, ")", json);
    }
}
