package M9

/** The corner treatment of corner family 0 (rounded) and the default, as UiHelpersKt's createNavigationStrategy picks it: Material's [com.google.android.material.shape.RoundedCornerTreatment]. */
typealias i_2 = com.google.android.material.shape.RoundedCornerTreatment
