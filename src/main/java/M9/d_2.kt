package M9

/** The corner treatment of corner family 1 (cut), as UiHelpersKt's createNavigationStrategy picks it: Material's [com.google.android.material.shape.CutCornerTreatment]. */
typealias d_2 = com.google.android.material.shape.CutCornerTreatment
