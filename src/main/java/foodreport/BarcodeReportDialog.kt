package foodreport

import androidx.fragment.app.DialogFragment
import app.measurement.ComponentFactory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * The food report dialog that ComponentFactory.newReportDialog builds with the arguments
 * "ARGS_BARCODE", "ARGS_UPLOADING", "ARGS_IS_REPORT_FOOD" and "ARGS_FOOD_TO_REPORT", and the database
 * screens show under an empty tag. Guess: a plain DialogFragment; its form is described nowhere in the tree.
 */
class BarcodeReportDialog : DialogFragment() {

    companion object {
        /**
         * The report dialog for [food] (or for [barcode] when there is no food), built by
         * [ComponentFactory.newReportDialog]. Guess: [flags] is the caller's argument mask (the
         * database footer passes 15 with no food and no barcode) and is not read.
         */
        @JvmStatic
        fun newInstance(food: Food?, barcode: String?, flags: Int): BarcodeReportDialog =
            ComponentFactory.newReportDialog(barcode ?: "", false, food != null, food)
    }
}
