/*
 * Returns a value chosen by selector for the fasting main fragment. Selector 0 re-enables the
 * action layout at full opacity and returns Unit, and selector 1 builds ComposeParams from the
 * fragment and its view models. Selector 2 reads the FITI_COACH intent extra and any other value
 * reads IS_FROM_SETTINGS; both give false when the extra, intent or activity is absent.
 */
package app.fasting

import android.widget.LinearLayout
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment

class FastingMenuProvider(private val fragment: FasticMainFragment, private val selector: Int) : Function0<Any> {
    override fun invoke(): Any = when (selector) {
        0 -> {
            (fragment.binding.fastActionLayout as LinearLayout).isEnabled = true
            (fragment.binding.fastActionLayout as LinearLayout).alpha = 1f
        }
        1 -> ComposeParams(
            fragment = fragment,
            menuSharedViewModel = fragment.mMenuSharedViewModels,
            fasticViewModel = fragment.fastingViewModel
        )
        2 -> fragment.activity?.intent?.getBooleanExtra("FITI_COACH", false) ?: false
        else -> fragment.activity?.intent?.getBooleanExtra("IS_FROM_SETTINGS", false) ?: false
    }
}
