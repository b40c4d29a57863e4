package app.paywall3

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment

/**
 * Observes the free-trial paywall's product loading ([PayWallViewModel.loadProducts], kind 0, the
 * only kind the screen uses): the screen had no products when its view was created, so once the
 * load answers it builds its views and listeners, as it does at once when the products are there.
 */
class DataObserver(
    private val fragment: PayWallFreeTrialFragment,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        fragment.setupViews()
        fragment.setupListeners()
    }
}
