package W7

/** What UiHelpersKt's createNavigationStrategy answers for a corner family (M9.i_2 rounded, M9.d_2 cut): Material's [com.google.android.material.shape.CornerTreatment]. */
typealias a_2 = com.google.android.material.shape.CornerTreatment
