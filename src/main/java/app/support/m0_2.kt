package app.support

/** The motion specs a bottom sheet's state is given (CaseDispatchCallback sets show, hide and drag specs): Compose's SpringSpec. */
typealias m0_2 = androidx.compose.animation.core.SpringSpec<Float>
