package app.layout

/** The Java-callable padding and insets forms, under the package the paywall screens import them from. */
typealias PaddingModifiers = layout.PaddingModifiers
