package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseDialogFragmentB casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface HomeFragment_GeneratedInjector {
}
