@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package focus

/**
 * `focus.FocusManager2`, the focus manager as its owner (MultiActionCallback tag 1, the text field's D-pad handler,
 * and DeferredAction kind 1 move focus through it with a wrap-around flag): Compose's
 * [androidx.compose.ui.focus.FocusOwner], the focus manager the composition provides.
 */
internal typealias FocusManager2 = androidx.compose.ui.focus.FocusOwner
