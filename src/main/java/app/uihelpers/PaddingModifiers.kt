package app.uihelpers

/** The Java-callable padding forms, under the package the new-message list imports them from. */
typealias PaddingModifiers = layout.PaddingModifiers
