package app.layout

/** The Java-callable Compose size functions, under the name BinaryActionDispatcher imports them by: [layout.SizeModifiers]. */
typealias SizeModifiers = layout.SizeModifiers
