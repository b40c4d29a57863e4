/*
 * Holds a latitude and longitude pair as doubles. The bitmask constructor requires both fields to
 * be marked present, while the plain constructor takes them directly. Equality uses
 * Double.compare, and hashing and toString follow the same latitude-then-longitude order.
 */
package profilemodel;

import unnamed.StringFormatter;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProfileLocation {
    public final double latitude;
    public final double longitude;
    public static final ProfileLocationCompanion Companion = new ProfileLocationCompanion();

    public ProfileLocation(int seen, double latitude, double longitude) {
        // Both low bits must be set. For example, seen = 1 gives 1 & 3 = 1, not 3, so the missing
        // longitude is reported through throwMissingFieldException with the serializer's
        // descriptor and no object is built.
        if (3 != (seen & 3)) {
            // throwMissingFieldException handles the missing-field report; the throw only lets the compiler know this
            // path ends.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ProfileLocationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public ProfileLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileLocation)) {
            return false;
        }
        ProfileLocation o2 = (ProfileLocation) other;
        double latitude = o2.latitude;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode, so locations that compare equal also hash alike.
        if (Double.compare(this.latitude, latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, o2.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Double.hashCode(this.latitude) * 31;
        return Double.hashCode(this.longitude) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfileLocation(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        return StringFormatter.appendDoubleWithSuffix(sb, this.longitude, ")");
    }
}
