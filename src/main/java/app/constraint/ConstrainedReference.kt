package app.constraint

/** A ConstraintLayout child reference that constraints link to: Compose's [androidx.constraintlayout.compose.ConstrainedLayoutReference]. */
typealias ConstrainedReference = androidx.constraintlayout.compose.ConstrainedLayoutReference
