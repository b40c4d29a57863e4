package accessibility

/**
 * `accessibility.ViewCommand`, the accessibility action CompositeDelegate performs on a pager (move
 * to the page after the current one): AndroidX's [androidx.core.view.accessibility.AccessibilityViewCommand].
 */
typealias ViewCommand = androidx.core.view.accessibility.AccessibilityViewCommand
