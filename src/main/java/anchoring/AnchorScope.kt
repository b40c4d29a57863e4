package anchoring

/** constraintlayout-compose's ConstraintLayoutScope, the scope the compiled banner and backdrop lay their references out in. */
typealias AnchorScope = androidx.constraintlayout.compose.ConstraintLayoutScope
