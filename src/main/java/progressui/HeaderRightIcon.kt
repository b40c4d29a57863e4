package progressui

/**
 * The end icon of the steps sheet's header (ProgressSheetContentLambda kind 1 passes
 * HeaderRightIcon.CLOSE as SheetHeader's style): [app.ui.callbacks2.ButtonStyle], the type of that
 * parameter, whose entries include CLOSE.
 */
typealias HeaderRightIcon = app.ui.callbacks2.ButtonStyle
