package app.ui.providers

/**
 * The observer of the provider change's result that ProviderChangeClickHandler attaches (fragment,
 * variant 0): [ProviderChangeObserver], which has exactly that shape.
 */
typealias CalorieCyclingResult = ProviderChangeObserver
