package app.ui.providers;

/**
 * Marker type that ChangeProviderBaseFragment.inject requires its injection component to
 * implement.
 */
public interface ProviderComponentD {}
