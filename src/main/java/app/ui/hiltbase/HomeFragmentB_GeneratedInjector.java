package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseDialogFragmentC casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface HomeFragmentB_GeneratedInjector {
}
