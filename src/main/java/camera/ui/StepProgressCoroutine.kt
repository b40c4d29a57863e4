/*
 * Moves a step indicator to the step named by stepKey: it writes the step counter, title and
 * description into their states, then animates the progress bar to that step's share of
 * totalSteps. A null key returns at once, and an unknown key changes nothing.
 */
package camera.ui

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.CoroutineScope

class StepProgressCoroutine(
    private val progressTitle: MutableState<String>,
    private val stepPrefix: String,
    private val totalSteps: Int,
    private val stepTitle: MutableState<String>,
    private val context: Context,
    private val stepDescription: MutableState<String>,
    private val progressAnimatable: Animatable<Float, *>,
    private val stepKey: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = stepKey.value ?: return
        when (value) {
            "STEP_TAKE_NAME_AND_BRAND" -> {
                progressTitle.value = "$stepPrefix 1 / $totalSteps"
                stepTitle.value = context.getString(R.string.vc_name_brand_steap)
                stepDescription.value = context.getString(R.string.vc_name_brand_tips)
                // For example, with totalSteps 3 the first step shows "<stepPrefix> 1 / 3" and
                // animates to about 0.333. animateTo suspends until the spring settles, and a
                // newer animateTo on the same Animatable cancels this one.
                progressAnimatable.animateTo(
                    1f / totalSteps,
                    spring(stiffness = 400f),
                )
            }
            "STEP_NUTRITIONAL_LABEL" -> {
                progressTitle.value = "$stepPrefix 2 / $totalSteps"
                stepTitle.value = context.getString(R.string.vc_nutritional_label)
                stepDescription.value = context.getString(R.string.vc_nutritional_label_tips)
                progressAnimatable.animateTo(2f / totalSteps, spring(stiffness = 400f))
            }
            "STEP_BARCODE" -> {
                progressTitle.value = "$stepPrefix 3 / $totalSteps"
                stepTitle.value = context.getString(R.string.bar_code)
                // The barcode step has no tips text, so the description is cleared rather than
                // left over from an earlier step.
                stepDescription.value = ""
                progressAnimatable.animateTo(3f / totalSteps, spring(stiffness = 400f))
            }
        }
    }
}
