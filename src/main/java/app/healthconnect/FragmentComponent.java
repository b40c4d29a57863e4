/*
 * Marker interface with no members; GoogleFitFragmentBase casts its component to it.
 */
package app.healthconnect;

public interface FragmentComponent {
}
