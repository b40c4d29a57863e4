/*
 * Boolean callback for the records screen, with its behaviour chosen by kind. Kind 0 ignores the
 * value and reloads check-ins. Kind 1, on true, may show an NPS dialog and then clears the view
 * model's shouldShowNps flag. Kind 2, and any kind other than 0 to 2, sets the first or the second
 * chart flag, picks the chart icon and passes both flags to the full-screen adapter before
 * redrawing it.
 */
package app.progress.records

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import app.notifications4.DateUtils
import app.ui.hiltbase.NpsDialogFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import java.util.Date
import kotlin.math.abs

class RecordsResultCallback(val fragment: ShowRecordsFragment, val kind: Int) :
    Function1<Boolean, Unit> {


    override operator fun invoke(value: Boolean) {
        var fragment = this.fragment
        var kind = this.kind
        when (kind) {
            0 -> {
                fragment.loadCheckIns()
                return
            }
            1 -> {
                if (value) {
                    try {
                        var date = Date()
                        // A missing key yields 0, the epoch, so the day gap is large on first use
                        // and the date test passes.
                        val lastShown = fragment.mSharedPreferences.prefs.getLong("LAST_DATE_SHOWN_NPS_DIALOG_NEW_LOGIC", 0)
                        date.setTime(lastShown)
                        val now = Date()
                        // The dialog shows only when the last showing was at least 7 days ago and
                        // the stored count is at most 5. For example, a gap of 3 days gives 3 < 7,
                        // so nothing is shown.
                        if (abs(DateUtils.daysDiff(date, now)) >= 7 && fragment.mSharedPreferences.prefs.getInt("COUNT_SHOWN_NPS_DIALOG_NEW_LOGIC", 0) <= 5) {
                            val bundle = Bundle()
                            val npsDialogFragment = NpsDialogFragment()
                            bundle.putString("NPS_SOURCE", null)
                            npsDialogFragment.setArguments(bundle)
                            npsDialogFragment.show(fragment.getParentFragmentManager(), "progressPercentageAndStreak")
                            fragment.mSharedPreferences.prefs.edit()
                                .putLong("LAST_DATE_SHOWN_NPS_DIALOG_NEW_LOGIC", Date().getTime())
                                .apply()
                        }
                    } catch (e: java.lang.Exception) {
                        // Any failure is only logged, and the shouldShowNps flag below is still
                        // cleared.
                        Log.e("DIALOGNPS", "FAIL", (e as Throwable?))
                    }

                    // postValue hands the value to the main thread later, so observers see false
                    // after this call returns.
                    fragment.viewModel.shouldShowNps.postValue(false)
                }
                return
            }
            2 -> {
                val checked = value
                fragment.viewModel.showFirstValue = checked
                // The bar-chart icon is shown only when both flags are off; if either is on, the
                // line-chart icon is shown.
                if (!fragment.viewModel.showFirstValue && !fragment.viewModel.showSecondValue) {
                    ((fragment.binding!!.chartIcon) as ImageView).setImageResource(R.drawable.ic_show_bar_charts)
                } else {
                    ((fragment.binding!!.chartIcon) as ImageView).setImageResource(R.drawable.ic_show_line_charts)
                }
                // Both flags are copied into the adapter because notifyDataSetChanged redraws
                // every row with the adapter's current pair.
                val charts = fragment.checkInFullScreenAdapter
                val secondValue = fragment.viewModel.showSecondValue
                charts.showFirstValue = checked
                charts.showSecondValue = secondValue
                charts.notifyDataSetChanged()
                return
            }
        }
        // Reached for kind 3 and for every kind other than 0, 1 and 2; it mirrors kind 2 but sets
        // the second flag.
        val checked = value
        fragment.viewModel.showSecondValue = checked
        if (!fragment.viewModel.showFirstValue && !fragment.viewModel.showSecondValue) {
            ((fragment.binding!!.chartIcon) as ImageView).setImageResource(R.drawable.ic_show_bar_charts)
        } else {
            ((fragment.binding!!.chartIcon) as ImageView).setImageResource(R.drawable.ic_show_line_charts)
        }
        val charts = fragment.checkInFullScreenAdapter
        val firstValue = fragment.viewModel.showFirstValue
        charts.showFirstValue = firstValue
        charts.showSecondValue = checked
        charts.notifyDataSetChanged()
        return
    }

}
