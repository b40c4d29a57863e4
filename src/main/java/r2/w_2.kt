@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package r2

/** The measurer a constraint layout remembers once and hands to its measure policy and semantics: ConstraintLayout Compose's Measurer. */
internal typealias w_2 = androidx.constraintlayout.compose.Measurer
