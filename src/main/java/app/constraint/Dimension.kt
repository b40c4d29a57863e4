package app.constraint

typealias Dimension = androidx.constraintlayout.compose.Dimension
