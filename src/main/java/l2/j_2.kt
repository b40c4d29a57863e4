package l2

/**
 * `l2.j_2`, an integer offset made from its packed value (DispatchFunction0 kind 3, the assistant's DispatchLambda
 * scroll target): Compose's [androidx.compose.ui.unit.IntOffset].
 */
typealias j_2 = androidx.compose.ui.unit.IntOffset
