package progressui

/**
 * The start icon of the steps sheet's header (ProgressSheetContentLambda kind 1 passes
 * HeaderLeftIcon.EMPTY as SheetHeader's icon): [app.ui.callbacks2.ButtonIcon], the type of that
 * parameter, whose entries include EMPTY.
 */
typealias HeaderLeftIcon = app.ui.callbacks2.ButtonIcon
