package app.onboarding2

import androidx.annotation.StringRes

/** The report flow's title for one kind of reported target (ReasonList picks it per target). */
class ReportTitle(@StringRes val resId: Int)
