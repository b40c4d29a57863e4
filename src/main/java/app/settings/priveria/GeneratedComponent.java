/*
 * Marker interface with no methods; PriveRiaBottomSheet2.inject casts the generated component to
 * it.
 */
package app.settings.priveria;

public interface GeneratedComponent {
}
