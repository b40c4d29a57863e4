/*
 * A subclass of m_2 that wraps one int resource id. Two instances are equal exactly when their ids
 * match, hashCode is Integer.hashCode of the id, and toString starts from Resource(id= with the id
 * and a closing parenthesis appended.
 */
package app.feed2;

import unnamed.StringFormatter;

public final class ResourceId extends com.facebook.appevents.m_2 {
    public final int resourceId;

    public ResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof ResourceId)) return false;

        ResourceId resourceId = (ResourceId) other;

        if (this.resourceId != resourceId.resourceId) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resourceId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Resource(id=");
        return StringFormatter.appendAndBuild(this.resourceId, ")", builder);
    }
}
