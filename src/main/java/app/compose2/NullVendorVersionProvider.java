/*
 * A ComposeUtils variant that never reports a vendor version: getEncoder returns null.
 */
package app.compose2;

public final class NullVendorVersionProvider extends ComposeUtils {
   @Override
   public SemanticVersion getEncoder() {
      return null;
   }
}
