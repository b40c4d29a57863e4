package app.ui.providers;

/**
 * Marker type that UpdatePasswordBaseFragment.inject requires its injection component to
 * implement.
 */
public interface ProviderComponentC {}
