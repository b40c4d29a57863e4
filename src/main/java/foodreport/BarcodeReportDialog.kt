package foodreport

import androidx.fragment.app.DialogFragment

/**
 * The food report dialog that ComponentFactory.newReportDialog builds with the arguments
 * "ARGS_BARCODE", "ARGS_UPLOADING", "ARGS_IS_REPORT_FOOD" and "ARGS_FOOD_TO_REPORT", and the database
 * screens show under an empty tag. Guess: a plain DialogFragment; its form is described nowhere in the tree.
 */
class BarcodeReportDialog : DialogFragment()
