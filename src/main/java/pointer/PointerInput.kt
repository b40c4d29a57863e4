package pointer

/** Compose's Modifier.pointerInput (SuspendingPointerInputFilterKt) under the name the meal sheet calls it. */
typealias PointerInput = app.facades.SuspendingPointerInputFilterKt
