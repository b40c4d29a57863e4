package app.constraint

/** The scope a ConstraintLayout child's constraints are written in (start, top, parent, width ...): Compose's [androidx.constraintlayout.compose.ConstrainScope]. */
typealias ConstrainScope = androidx.constraintlayout.compose.ConstrainScope
