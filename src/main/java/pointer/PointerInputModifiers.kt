package pointer

/** The pointerInput call form SwitchFunction3 imports from this package: [app.input.PointerInputModifiers]. */
typealias PointerInputModifiers = app.input.PointerInputModifiers
