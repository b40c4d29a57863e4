package app.ui.hiltbase;

/**
 * Marker type with no members; HiltBaseBottomSheet casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface MealEditFragment_GeneratedInjector {
}
