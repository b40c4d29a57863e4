package app.feed3;

import app.util2.Helpers;

/**
 * Value holder pairing a packed offset with a progress fraction, compared by value.
 */
public final class DragResetRequest {
    public final long initialOffset;
    public final float initialProgress;

    public DragResetRequest(long initialOffset, float initialProgress) {
        this.initialOffset = initialOffset;
        this.initialProgress = initialProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DragResetRequest)) {
            return false;
        }
        DragResetRequest dragResetRequest = (DragResetRequest) obj;
        // The offset is compared through t1.b.c rather than ==, and progress with Float.compare,
        // so NaN equals NaN and 0.0 differs from -0.0.
        return this.initialOffset == dragResetRequest.initialOffset && Float.compare(this.initialProgress, dragResetRequest.initialProgress) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash combines offset times 31 plus progress, consistent with equals only while t1.b.c
        // matches plain long equality.
        return Float.hashCode(this.initialProgress) + Long.hashCode(this.initialOffset) * 31;
    }

    @Override
    public final String toString() {
        // The offset is rendered through t1.b.k instead of as a raw long.
        return Helpers.concatThree("DragResetRequest(initialOffset=", PackedOffsets.toText(this.initialOffset), ", initialProgress=").append(this.initialProgress).append(")").toString();
    }

    /** The packed start offset, under the name BannerHost's reset body (case 26) reads. */
    public final long getOffset() {
        return initialOffset;
    }

    /**
     * The start value BannerHost's reset body (case 26) reads as scale and eases to zero; guess:
     * it is the initialProgress this holder pairs with the offset.
     */
    public final float getScale() {
        return initialProgress;
    }
}
