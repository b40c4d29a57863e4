package app.ui.providers;

/**
 * Marker type that UpdateEmailBaseFragment.inject requires its injection component to implement.
 */
public interface ProviderComponentB {}
