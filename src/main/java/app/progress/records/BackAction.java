package app.progress.records;

/**
 * Marker type with no members; BaseInjectableDialogFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface BackAction {
}
