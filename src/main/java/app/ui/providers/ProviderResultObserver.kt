package app.ui.providers

/**
 * The new-password screen's result observer under the name the Google re-sign-in callback uses
 * (DispatchCallback kind 5, variant 1: log and toast): [ProviderChangeObserver].
 */
typealias ProviderResultObserver = ProviderChangeObserver
