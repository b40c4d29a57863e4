/*
 * Handles taps on the fasting history screen. Kinds 0 to 5 switch the chart range tab, 6 and 7
 * navigate back, and any other kind opens the manual fast entry dialog. A range tap does nothing
 * when its tab is already selected. Otherwise it passes the clicked view's id to
 * updateRangeSelection, and most range kinds then rebuild the chart.
 */
package app.fasting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import fasting.dialog.ManualFastEntryFragment
import layouts.UpdateDescriptionBinding
import nav.navController
import app.notifications4.isFragmentUsable

/**
 * Clics de la pantalla de historial de ayunos; [kind] elige la acción.
 */
class FastingClickHandler(
    val fragment: FasticHistoryFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (kind) {
            0 -> {
                // This tab's selected state guards against re-selection, while
                // updateRangeSelection receives the id of the view that was clicked.
                if (!(fragment.binding!!.rangeTabsBinding.rangeSixMonth as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                    fragment.setupChart()
                }
            }
            1 -> {
                if (!(fragment.binding!!.rangeTabsBinding.rangeOneMonth as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                    fragment.setupChart()
                }
            }
            2 -> {
                if (!(fragment.binding!!.rangeTabsBinding.rangeCurrentWeek as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                    fragment.setupChart()
                }
            }
            3 -> {
                if (!(fragment.binding!!.rangeTabsBinding.range7d as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                    fragment.setupChart()
                }
            }
            // Unlike the other range tabs, this branch updates the selection without calling
            // setupChart.
            4 -> {
                if (!(fragment.binding!!.rangeTabsBinding.rangeDate1A as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                }
            }
            5 -> {
                if (!(fragment.binding!!.rangeTabsBinding.rangeMax as TextView).isSelected) {
                    fragment.updateRangeSelection(it.id);
                    fragment.setupChart()
                }
            }
            // Back navigation happens only while isFragmentUsable accepts the fragment, and kinds
            // 6 and 7 behave the same.
            6 -> if (isFragmentUsable(fragment, fragment)) {
                navController(fragment).navigateBack()
            }
            7 -> if (isFragmentUsable(fragment, fragment)) {
                navController(fragment).navigateBack()
            }
            else -> {
                // Shown with an empty argument bundle and an empty tag on the parent fragment
                // manager.
                val dialog = ManualFastEntryFragment()
                dialog.arguments = Bundle()
                dialog.show(fragment.parentFragmentManager, "")
            }
        }
    }
}
