package app.image

/** The loaded image's state ActionDispatcher2 kind 19 reads the painter of: [app.drawable.DrawableState]. */
typealias DrawableState = app.drawable.DrawableState
