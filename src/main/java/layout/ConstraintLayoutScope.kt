package layout

typealias ConstraintLayoutScope = androidx.constraintlayout.compose.ConstraintLayoutScope
