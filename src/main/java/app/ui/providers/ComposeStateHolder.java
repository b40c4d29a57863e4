package app.ui.providers;

/**
 * Marker type with no members; ConfirmIdentityBaseFragment casts its generated component (app.di.FragmentComponentImpl)
 * to it.
 */
public interface ComposeStateHolder {
}
