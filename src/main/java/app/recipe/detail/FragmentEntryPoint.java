/*
 * Empty interface with no members; HiltFragmentB casts its component object to it.
 */
package app.recipe.detail;

public interface FragmentEntryPoint {
}
