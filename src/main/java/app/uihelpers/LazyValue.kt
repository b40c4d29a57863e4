package app.uihelpers

/** kotlin.Lazy under the name the compiled composables cast their lazily read values to. */
typealias LazyValue = Lazy<*>
