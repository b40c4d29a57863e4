/*
 * Empty interface with no members; HiltFragmentA casts its component object to it.
 */
package app.recipe.detail;

public interface FragmentComponentProvider {
}
