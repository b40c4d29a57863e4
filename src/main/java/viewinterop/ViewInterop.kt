package viewinterop

/** Compose's AndroidView (AndroidView_androidKt) under the name the recipe ingredient row embeds views with. */
typealias ViewInterop = app.facades.AndroidViewKt
