/*
 * Empty interface with no members; HiltFragmentC casts its component object to it.
 */
package app.recipe.detail;

public interface FragmentComponentBuilder {
}
