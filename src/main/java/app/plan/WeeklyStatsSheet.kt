/*
 * Shows a weekly statistics bottom sheet whose content area is a ComposeView inside an inflated
 * layout. onCreate applies a transparent dialog style, and onCreateDialog builds an expanded
 * bottom-sheet dialog with a show listener. The layout is then inflated and bound, and setupViews
 * runs once the view exists. setupViews sets the ARGS_MUST_SHOW_WEEKLY preference to false and
 * builds a LiveData that fetches a date range through the activity-scoped ProgressViewModel. It
 * observes that LiveData with a DispatchingObserver, which receives the weeklyData list and this
 * sheet.
 */
package app.plan
import com.dalrivo.technologies.Draleto.R

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import app.coroutines.UiHelpers
import app.fasting.DispatchingObserver
import app.paywall.ExpandedBottomSheetDialog
import app.progress.chart.DateRangeFetcher
import app.progress.chart.ProgressViewModel
import app.rechange.DialogShowListener
import app.ui.binding.PaywallBinding
import app.notifications4.DateUtils
import java.util.ArrayList
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as CaloriesState

class WeeklyStatsSheet : CaloriesState() {
    private lateinit var binding: PaywallBinding

    /**
     * Scoped to the host activity, so this sheet shares the ProgressViewModel instance with the
     * activity's other fragments.
     */
    private val viewModel: ProgressViewModel by activityViewModels()

    private val lazyValue by lazy(MealPopupHelper(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate because the style must be known before onCreateDialog reads
        // theme.
        setStyle(STYLE_NORMAL, R.style.CoachMarkTransparentDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog receives the sheet's theme, so the transparent style from onCreate applies to
        // it.
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 25).apply {
            setMBottomSheetDialog(this)
            setOnShowListener(DialogShowListener(this@WeeklyStatsSheet, 16))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = R.layout.preference_2
        // The layout is inflated without a parent, so no layout params from a container are
        // applied at inflation.
        val rootView = LayoutInflater.from(requireContext()).inflate(layoutId, null, false)
        // viewId tracks which required view is being checked, so the exception below names the
        // first one found missing.
        var viewId = R.id.contentContainer
        if (rootView.findViewById<ConstraintLayout>(R.id.contentContainer) != null) {
            viewId = R.id.contentComposeView
            val composeView = rootView.findViewById<ComposeView>(R.id.contentComposeView)
            if (composeView != null) {
                binding = PaywallBinding(rootView as ConstraintLayout, composeView)
                return rootView
            }
        }
        val resourceName = rootView.resources.getResourceName(viewId)
        // Fails at creation when either view is missing, so the lateinit binding is never left
        // unassigned after a successful return.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        val prefs = getSharedPreferences().prefs
        // apply() changes the in-memory value at once and writes to disk asynchronously.
        prefs.edit().putBoolean("ARGS_MUST_SHOW_WEEKLY", false).apply()

        val weeklyData = ArrayList<Any?>()
        // bounds of the week that lies seven days back
        val range = DateUtils.getWeekBounds(DateUtils.addDays(-7, Date()))
        // The liveData builder runs the DateRangeFetcher block on the view model's coroutine
        // context once the LiveData gains an active observer. It cancels the block if the LiveData
        // stays inactive past its timeout.
        val liveData = liveData(
            context = viewModel.coroutineContext,
            block = DateRangeFetcher(viewModel, range.first, range.second)
        )
        // The observer is tied to viewLifecycleOwner, so delivery follows the sheet view's
        // lifecycle rather than the fragment's.
        UiHelpers.observeLiveData(
            liveData,
            viewLifecycleOwner,
            DispatchingObserver(11, weeklyData, this)
        )
    }
}
