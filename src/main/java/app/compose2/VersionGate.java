package app.compose2;

public final class VersionGate {
   public static final VersionGate INSTANCE = new VersionGate();
   /**
    * Parsed from a literal that matches the pattern, so this is never null.
    */
   public final SemanticVersion minimumVersion = SemanticVersion.parse("1.4.0");

   // Compares major and minor only: true when testVersion is not newer than minimumVersion.
   public static boolean isMinimumAtLeast(SemanticVersion testVersion) {
      // With minimum 1.4, a test version of 1.3.9 or 1.4.7 gives true and 1.5.0 gives false; patch
      // never matters.
      SemanticVersion minimum = INSTANCE.minimumVersion;
      int testMajor = testVersion.mMajorVersion;
      int minimumMajor = minimum.mMajorVersion;
      return (minimumMajor == testMajor
            ? Integer.compare(minimum.mMinorVersion, testVersion.mMinorVersion)
            : Integer.compare(minimumMajor, testMajor)) >= 0;
   }
}
