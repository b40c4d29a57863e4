package app.semantics

/** What semantics are set on (ActionDispatcher kind 0): Compose's [androidx.compose.ui.semantics.SemanticsPropertyReceiver]. */
typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
