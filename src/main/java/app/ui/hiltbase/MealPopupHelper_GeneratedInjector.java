package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseDialogFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface MealPopupHelper_GeneratedInjector {
}
