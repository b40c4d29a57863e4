package t1

/**
 * The rounded rectangle under its compiled name (SwitchLambda kind 3 insets a border's outline with it,
 * passing the bottom-right radius before the bottom-left one; PermissionComposables reads its four
 * corner radii): Compose's [androidx.compose.ui.geometry.RoundRect].
 */
typealias d_2 = androidx.compose.ui.geometry.RoundRect
