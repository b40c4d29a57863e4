/*
 * One-argument callback that casts its argument and dispatches a view model action chosen by kind:
 * a Uri, location text or a selected place id.
 */
package app.ui.actions

import android.net.Uri
import app.editgroup.AnimatedArcContent
import app.editgroup.AxisLabelFunction
import app.editgroup.NutritionScoreViewModel
import app.editgroup.SelectAutocompleteLocation
import app.editgroup.SetLocationInput

internal class ViewModelEventCallback1(
    private val viewModel: NutritionScoreViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must match the kind's type, a Uri here and a String otherwise, or
                // the cast throws ClassCastException.
                val uri = p1 as Uri
                // AnimatedArcContent(null) is dispatched before AxisLabelFunction, so the view
                // model receives them in that order.
                viewModel.dispatch(AnimatedArcContent(null))
                viewModel.dispatch(AxisLabelFunction(uri))
            }
            1 -> {
                val text = p1 as String
                viewModel.dispatch(SetLocationInput(text))
            }
            else -> {
                // Every kind other than 0 and 1 treats the argument as a place id.
                val placeId = p1 as String
                viewModel.dispatch(SelectAutocompleteLocation(placeId))
            }
        }
    }
}
