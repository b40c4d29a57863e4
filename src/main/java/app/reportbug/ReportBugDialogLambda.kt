package app.reportbug

/**
 * The close action ReportBugComposeLambda hands its report form (kinds 5 and 6: dismiss the compact
 * sheet, else pop back): the dialog's [ReportBugActions], which holds those kinds.
 */
typealias ReportBugDialogLambda = ReportBugActions
