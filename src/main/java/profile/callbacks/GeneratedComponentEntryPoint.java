/*
 * An empty marker interface for the fragment's generated component.
 */
package profile.callbacks;

public interface GeneratedComponentEntryPoint {
}
