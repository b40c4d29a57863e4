package app.ui.callbacks3;

/**
 * Marker type with no members; CustomExerciseLevelBaseFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface CustomExerciseLevelFragment_GeneratedInjector {
}
