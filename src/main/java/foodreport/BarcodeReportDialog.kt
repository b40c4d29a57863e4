package foodreport

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.io.Serializable

/**
 * The food report dialog that ComponentFactory.newReportDialog builds with the arguments
 * "ARGS_BARCODE", "ARGS_UPLOADING", "ARGS_IS_REPORT_FOOD" and "ARGS_FOOD_TO_REPORT", and the database
 * screens show under an empty tag. Guess: a plain DialogFragment; its form is described nowhere in the tree.
 */
class BarcodeReportDialog : DialogFragment() {

    companion object {
        /**
         * The report dialog with the arguments ComponentFactory.newReportDialog sets, for [food] (a Food)
         * or, with none, for [barcode] ("" when null). Guess: [flags] is the caller's default-argument
         * mask (the database footer passes 15 with no food and no barcode, i.e. every default) and is
         * not read; a food given is the food reported.
         */
        @JvmStatic
        fun newInstance(food: Serializable?, barcode: String?, @Suppress("UNUSED_PARAMETER") flags: Int): BarcodeReportDialog =
            BarcodeReportDialog().apply {
                arguments = Bundle().apply {
                    putString("ARGS_BARCODE", barcode ?: "")
                    putBoolean("ARGS_UPLOADING", false)
                    putBoolean("ARGS_IS_REPORT_FOOD", food != null)
                    putSerializable("ARGS_FOOD_TO_REPORT", food)
                }
            }
    }
}
