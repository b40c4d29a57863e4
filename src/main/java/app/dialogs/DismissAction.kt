package app.dialogs

/** What closes the plan's NPS sheet once its answer is stored (PlanActionCallback): callers only run it. */
typealias DismissAction = () -> Unit
