/*
 * Asks a shared ExtensionVersionImpl which API version it supports, offering VersionGate's minimum
 * 1.4.0, and keeps the reply only when it parses and has that minimum's major version. getEncoder
 * then reports the kept version, or null when none was accepted.
 */
package app.compose2;

import androidx.camera.extensions.impl.ExtensionVersionImpl;
import com.bumptech.glide.UnitConverter;

public final class ExtenderVersionProvider extends ComposeUtils {
   public static ExtensionVersionImpl extensionImpl;
   public SemanticVersion mVendorVersion;

   public ExtenderVersionProvider() {
      // The static instance is created by the first provider constructed and reused by every later
      // one.
      if (ExtenderVersionProvider.extensionImpl == null) {
         ExtenderVersionProvider.extensionImpl = new ExtensionVersionImpl();
      }

      ExtensionVersionImpl impl = ExtenderVersionProvider.extensionImpl;
      VersionGate gate = VersionGate.INSTANCE;
      String reportedVersion = impl.checkApiVersion(gate.minimumVersion.toString());
      SemanticVersion vendorVersion = SemanticVersion.parse(reportedVersion);
      // Only a vendor runtime with the same major version is accepted.
      if (vendorVersion != null && gate.minimumVersion.mMajorVersion == vendorVersion.mMajorVersion) {
         this.mVendorVersion = vendorVersion;
      }

      UnitConverter.v("ExtenderVersion", "Selected vendor runtime: " + this.mVendorVersion);
   }

   @Override
   public SemanticVersion getEncoder() {
      return this.mVendorVersion;
   }
}
