package app.ui.providers;

/**
 * Marker type that NewPasswordBaseFragment.inject requires its injection component to implement.
 */
public interface ProviderComponentA {}
