package app.food;

/**
 * Marker type with no members; HiltDialogFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface DialogFragmentComponent {
}
