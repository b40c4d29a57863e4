/*
 * Observes an emitted value and winds down a busy screen. kind is fixed at construction and picks
 * whether the value is read as a finish flag or as a DailyRecord. Each path clears keep-screen-on
 * and dismisses the LoadingDialog that loadingState must hold.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.ui.hiltbase.LoadingDialog
import app.notifications4.isFragmentResumed
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setKeepScreenOn
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class BannerCallback(
    private val params: ComposeParams,
    private val loadingState: MutableState<Any?>,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val finish = it as Boolean
                params.fragment!!.setBottomNavigationVisible(false)
                params.fragment!!.setKeepScreenOn(false)
                // Result code 20 is set before finish so the caller receives it; a null activity
                // skips both calls.
                if (finish) {
                    params.fragment!!.activity?.setResult(20)
                    params.fragment!!.activity?.finish()
                }
                // If the fragment is not resumed, the dialog is left showing.
                if (params.fragment!!.isFragmentResumed()) {
                    (loadingState.value as LoadingDialog).dismiss()
                }
            }

            else -> {
                val model = it as DailyRecord
                params.fragment!!.setKeepScreenOn(false)
                // This path also signals collapse to the plan view model and dismisses the dialog
                // without any lifecycle check.
                params.planViewModel!!.collapseLiveData.value = true
                (loadingState.value as LoadingDialog).dismiss()
            }
        }
    }
}
