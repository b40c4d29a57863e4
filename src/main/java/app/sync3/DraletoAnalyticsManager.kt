package app.sync3

/** The screens' name for the analytics logger that the bases inject (BaseFragment, BaseBottomSheet). */
typealias DraletoAnalyticsManager = AnalyticsLogger
