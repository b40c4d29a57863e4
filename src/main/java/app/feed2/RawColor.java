/*
 * A subclass of m_2 that wraps one color long. Equality goes through ColorValue.colorEquals,
 * hashCode uses Long.hashCode of the raw value, and toString prints Raw(color=…) using
 * ColorValue.colorToString.
 */
package app.feed2;

import app.util.ComposeStringUtils;

import color.ColorValue;

import kotlin.ULong;

public final class RawColor extends com.facebook.appevents.m_2 {

    public final long colorValue;

    public RawColor(long colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof RawColor)) return false;

        RawColor rawColor = (RawColor) other;

        if (!ColorValue.colorEquals(this.colorValue, rawColor.colorValue)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int flags = ColorValue.flags;
        ULong.Companion companion = ULong.Companion;
        return Long.hashCode(this.colorValue);
    }

    @Override
    public final String toString() {
        return ComposeStringUtils.concat("Raw(color=", ColorValue.colorToString(this.colorValue), ")");
    }
}
