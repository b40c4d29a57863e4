package dialogs

import foodreport.BarcodeReportDialog

/** The food report dialog under the name the database screen's footer uses; [BarcodeReportDialog] holds it. */
typealias ReportFoodDialog = BarcodeReportDialog
