/*
 * Marker type for the component that injects ExerciseLevelBaseFragment; inject casts it to
 * FragmentComponentImpl to reach the app component.
 */
package app.ui.callbacks3;

public interface ExerciseLevelFragment_GeneratedInjector {
}
