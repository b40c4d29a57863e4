/*
 * Represents major.minor.patch versions with an optional description, parsed from strings like
 * 1.4.0-beta and ordered by packing the three numbers into one BigInteger. Equality, hashing and
 * ordering all ignore the description, so 1.4.0-beta and 1.4.0 count as the same version.
 */
package app.compose2;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SemanticVersion implements Comparable {
   public static final Pattern VERSION_PATTERN;
   public static final SemanticVersion VERSION_1_3;
   public static final SemanticVersion VERSION_1_4;
   public final int mMajorVersion;
   public final int mMinorVersion;
   public final int mPatch;
   public final String mDescription;

   static {
      new SemanticVersion("", 1, 0, 0);
      new SemanticVersion("", 1, 1, 0);
      new SemanticVersion("", 1, 2, 0);
      VERSION_1_3 = new SemanticVersion("", 1, 3, 0);
      VERSION_1_4 = new SemanticVersion("", 1, 4, 0);
      // Minor and patch are required and only the hyphen suffix is optional, so 1.4 fails to match
      // while 1.4.0-rc2 yields groups 1, 4, 0 and rc2.
      VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");
   }

   public SemanticVersion(String description, int major, int minor, int patch) {
      this.mMajorVersion = major;
      this.mMinorVersion = minor;
      this.mPatch = patch;
      // A null description is rejected, and parse passes an empty string when the suffix is
      // absent.
      if (description == null) {
         throw new NullPointerException("Null description");
      }
      this.mDescription = description;
   }

   // Packs major, minor and patch into one comparable number, 32 bits each.
   public static BigInteger getEncodedValue(SemanticVersion version) {
      // Example: 1.4.0 becomes 1·2^64 + 4·2^32, which exceeds 1.3.9 at 1·2^64 + 3·2^32 + 9.
      // Non-negative parts below 2^32 keep the fields from overlapping.
      return BigInteger.valueOf((long)version.mMajorVersion)
         .shiftLeft(32)
         .or(BigInteger.valueOf((long)version.mMinorVersion))
         .shiftLeft(32)
         .or(BigInteger.valueOf((long)version.mPatch));
   }

   public static SemanticVersion parse(String versionString) {
      // Null, empty and non-matching text return null instead of throwing. A digit run beyond int
      // range still makes Integer.parseInt throw NumberFormatException.
      if (TextUtils.isEmpty(versionString)) {
         return null;
      } else {
         Matcher matcher = VERSION_PATTERN.matcher(versionString);
         if (!matcher.matches()) {
            return null;
         } else {
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            int patch = Integer.parseInt(matcher.group(3));
            String description = matcher.group(4);
            if (description == null) {
               description = "";
            }

            return new SemanticVersion(description, major, minor, patch);
         }
      }
   }

   @Override
   public int compareTo(Object otherVersion) {
      // Any argument that is not a SemanticVersion fails this cast with ClassCastException.
      SemanticVersion other = (SemanticVersion)otherVersion;
      return getEncodedValue(this).compareTo(getEncodedValue(other));
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof SemanticVersion)) {
         return false;
      } else {
         SemanticVersion other = (SemanticVersion)obj;
         return this.mMajorVersion == other.mMajorVersion && this.mMinorVersion == other.mMinorVersion && this.mPatch == other.mPatch;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.mMajorVersion, this.mMinorVersion, this.mPatch);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder(this.mMajorVersion + "." + this.mMinorVersion + "." + this.mPatch);
      String description = this.mDescription;
      // The suffix is written only when present, so the output parses back to an equal version.
      if (!TextUtils.isEmpty(description)) {
         builder.append("-" + description);
      }

      return builder.toString();
   }
}
