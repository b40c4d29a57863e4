/*
 * Handles taps on the plan list's banners, choosing the action from the type fixed at
 * construction. Type 0 adds one to a stored close count for the adjust-servings banner and removes
 * that banner's row from the host adapter. Type 1 asks the plan view model to reload, and type 2
 * goes toward the paywall. All state read or changed lives on the host PlanAdapter: its shared
 * preferences, list data, view models and compose parameters.
 */
package app.priveria

import android.content.Intent
import android.view.View
import app.billing.flow.PlanStatus
import app.billing.flow.PlanUiState
import app.meal.GetPriveRiaState
import app.notifications4.startPayWallFromFragment
import app.migrations.getAdjustServingsCount
import app.migrations.setAdjustServingsBannerClosed
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAdjustServings
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import java.util.function.Predicate

class BannerClickListener(
    private val host: PlanAdapter,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type){
            0 -> {
                // The value passed on is the current count plus one, so a count of 2 becomes 3.
                val count = host.sharedPrefs.getAdjustServingsCount() + 1
                host.sharedPrefs.setAdjustServingsBannerClosed(count)
                val currentList = host.adapterData
                // The index is found before removal so that notifyItemRemoved reports the position
                // the banner held; -1 means there is no such row, and then nothing is removed or
                // notified.
                val adapterToRemoveIndex = host.adapterData.currentList.indexOfFirst { it is PlanAdapterAdjustServings }
                // Si el índice es válido, elimina el adaptador de la lista
                if (adapterToRemoveIndex != -1) {
                    val condition: Predicate<PlanAdapterMain> =
                        Predicate { item ->
                            item is PlanAdapterAdjustServings // Condición para eliminar
                        }
                    currentList.items.removeIf(condition)
                    host.notifyItemRemoved(adapterToRemoveIndex)
                }
            }
            1 -> {
                host.planViewModel.reloadPlan()
            }
            2 -> {
                val intent = Intent(host.context, PayWallActivity::class.java).apply {
                    putExtra("IS_FROM_PLAN_FRAGMENT_BANNER", true)
                }
                // With hidden options on, the shared menu view model's plan state is set to OPEN
                // instead of starting the paywall, and nothing happens if that view model is null.
                if (GetPriveRiaState.enableHiddenOptions()) {
                    host.composeParams.menuSharedViewModel?.let { menuSharedViewModel ->
                        val planUiState = PlanUiState(
                            planStatus = PlanStatus.OPEN
                        )
                        // Actualiza el estado del ViewModel
                        menuSharedViewModel.planUiState.value = planUiState
                    }
                }else{
                    // fragment must be non-null in this branch or the !! throws.
                    host.composeParams.fragment!!.startPayWallFromFragment(intent, { host.context.startActivity(intent) }, "BANNER")
                }
            }
            3 -> {
                host.tutorialFragment?.let {
                    v!!
                }
            }
            else -> {
               host.tutorialFragment?.let {
                   v!!
                }
            }
        }
    }
}

/**
 * PlanAdapter's name for [BannerClickListener]: 0 closes the adjust-servings banner, 1 reloads the
 * plan, 2 opens the paywall from the premium banner, 3 and 4 are the exercise header's icons.
 */
typealias PlanAdapterClickListener = BannerClickListener
