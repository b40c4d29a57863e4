package createfood;

/**
 * Marker type with no members; HiltDialogFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface FetchOrCreateState {
}
