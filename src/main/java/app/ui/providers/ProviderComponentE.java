package app.ui.providers;

/**
 * Marker type that CheckEmailBaseFragment.inject requires its injection component to implement.
 */
public interface ProviderComponentE {}
