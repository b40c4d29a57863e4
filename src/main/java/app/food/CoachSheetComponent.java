package app.food;

/**
 * Marker type with no members; HiltCoachBottomSheet casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface CoachSheetComponent {
}
