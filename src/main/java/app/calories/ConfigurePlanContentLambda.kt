/*
 * Supplies the composable body of the configure-plan fragment, chosen by selector. Selector 0
 * collects the fragment's user-data, plan, configure-plan and health-connect view models plus
 * draletoUtilsRefactor into one ComposeParams and hands it, with the composer, to d_2.E. Any other
 * selector wraps a fresh selector-0 instance in DraletoTheme(false). Both paths first test whether
 * recomposition can be skipped.
 */
package app.calories

import androidx.compose.runtime.Composer
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ConfigurePlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambda

class ConfigurePlanContentLambda(
    private val fragment: ConfigurePlanFragment,
    private val selector: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (selector) {
            0 -> {
                // When the masked change bits equal 2 and the composer reports it may skip, the
                // earlier output is kept through skipToGroupEnd instead of building ComposeParams
                // again.
                if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val userDataViewModel = fragment.userDataViewModel
                    val planViewModel = fragment.planViewModel
                    val configurePlanViewModel = fragment.configurePlanViewModel
                    val healthConnectViewModel = fragment.healthConnectViewModel
                    val draletoUtilsRefactor = fragment.draletoUtilsRefactor
                    d_2.E(
                        ComposeParams(
                            fragment,
                            userDataViewModel,
                            planViewModel,
                            configurationPlanViewModel = configurePlanViewModel,
                            exerciseViewModel = healthConnectViewModel,
                            draletoUtilsRefactor = draletoUtilsRefactor
                        ),
                        composer,
                        8
                    )
                }
            }
            else -> {
                // The inner selector-0 call gets changed 0, and 0 and 0xb is 0, not 2, so inside
                // the theme it always composes.
                if ((changed and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    (@Composable { DraletoTheme(false) { ConfigurePlanContentLambda(fragment, 0)(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }
}
