package runtime

/** The runtime's Composer.Empty under the name the recipe ingredient row compares remembered values to. */
typealias RememberMarkers = app.facades.RememberedEmpty
