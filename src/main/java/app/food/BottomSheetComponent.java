package app.food;

/**
 * Marker type with no members; HiltBottomSheet casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface BottomSheetComponent {
}
