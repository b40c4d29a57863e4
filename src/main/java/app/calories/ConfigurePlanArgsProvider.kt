/*
 * Supplies one fragment value chosen by index: the view model's switched user, or one of two
 * navigation flags read from the fragment's arguments.
 */
package app.calories

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ConfigurePlanFragment
import kotlin.jvm.functions.Function0

class ConfigurePlanArgsProvider(
    private val fragment: ConfigurePlanFragment,
    private val index: Int
) : Function0<Any?> {
    /**
     * Any index other than 0 or 1, negatives included, reads the calories-and-macros flag. Missing
     * arguments give false.
     */
    override fun invoke(): Any? = when (index) {
        0 -> fragment.viewModel.value.switchedData.value as User?
        1 -> fragment.arguments?.getBoolean("ARGS_NAVIGATE_FOODS", false) ?: false
        else -> fragment.arguments?.getBoolean("ARGS_NAVIGATE_CALORIES_AND_MACROS", false) ?: false
    }
}
