package app.reports

import app.measurement.ComponentFactory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * The food report dialog (DatabaseFragmentAction's report action), as [ComponentFactory.newReportDialog]
 * builds it with its arguments.
 */
fun newReportDialog(
    barcode: String = "",
    uploading: Boolean = false,
    isReportFood: Boolean = false,
    food: Food? = null
) = ComponentFactory.newReportDialog(barcode, uploading, isReportFood, food)
