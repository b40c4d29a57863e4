package app.planner

/** The plan's dialog state: whether the dialog is shown ([SheetVisibility.isVisible]). */
typealias PlanDialogState = SheetVisibility
