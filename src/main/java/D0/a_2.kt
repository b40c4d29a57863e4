package D0

/** `D0.a_2`, the builder the compiled text field's context menu items are added to (ValueCallback2 kinds 20, 22): Compose's [androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope]. */
typealias a_2 = androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
