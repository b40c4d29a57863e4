/*
 * Starts the two-step plan image load once when the box enters composition. Whenever a plan image
 * is present, it also submits that image to the plan view model on the IO dispatcher.
 */
package app.plan

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import app.plan.coroutines.SubmitPlanLambda
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BoxWithConstraintsScope.PlanBoxConstraintsContent(
    fragment: PlanFragment2,
    context: Context,
    containerId: Int,
    density: Density,
    sizeDp: Float,
    planState: MutableState<ImageResult?>,
    resultState: MutableState<ImageResult?>
) {
    // Keyed on Unit, so the load runs once per entry into composition and is cancelled when the
    // box leaves it.
    LaunchedEffect(Unit) {
        PlanLoadSequence(context, containerId, fragment, this@PlanBoxConstraintsContent, density, sizeDp, planState, resultState).run()
    }
    if (planState.value != null) {
        val viewModelScope = fragment.mPlanViewmodel
        // Read into a local so the coroutine gets this exact image even if the state changes
        // afterwards.
        var value = planState.value!!
        viewModelScope.viewModelScope.launch(Dispatchers.IO, block = SubmitPlanLambda(viewModelScope, value))
    }
}
