package widgets

/**
 * The click handler that sets a shown flag back to false, as the ZalreTec sheet's dismiss (kind 5) takes it:
 * [toggles.StateToggle].
 */
typealias StateToggle = toggles.StateToggle
