/*
 * Plain mutable holder for a settings version string and a map of app build versions.
 */
package settings;

import java.util.HashMap;

public final class Settings {
  public String settingsVersion;
  public HashMap appBuildVersion;
}
