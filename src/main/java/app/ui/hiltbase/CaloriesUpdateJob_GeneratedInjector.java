package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseDialogFragmentD casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface CaloriesUpdateJob_GeneratedInjector {
}
