package widgets

/** The dismiss toggle that UiLambda imports from here is the one in toggles (same (state, kind) shape, clears the flag). */
typealias StateToggle = toggles.StateToggle
