/*
 * Shows a fasting history screen: a list of past fasts in a RecyclerView and a bar chart above it,
 * both redrawn from the shared FastingViewModel's history state. Range tabs ask the view model to
 * load history for a time window and mark themselves selected. setupChart later reads that
 * selection to choose which chart data to request. Swiping a row left asks the view model to
 * delete it for the current range, and results from dialogs trigger reloads, a weight-update sheet
 * or a redraw after a deletion. onViewCreated must build the adapter before setupViews,
 * setupListeners and setupObservers run, since the collectors and the delete handler use it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as CalOrKjProperty
import app.fasting.FastingViewModel
import app.livedata.observeData
import app.notifications4.attachSwipeCallback
import app.notifications4.setVisibleOrGone
import app.recycler.MultiViewAdapter
import app.ui2.FontResolver
import app.ui3.listenFragmentResult
import androidx.core.content.ContextCompat
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui2.FasticHistoryBinding as ItemBinding
import fasting.dialog.ManualFastEntryFragment

@AndroidEntryPoint
class FasticHistoryFragment : CalOrKjProperty() {
    /**
     * Set in onCreateView; binding unwraps it with !!, so reading binding before onCreateView has
     * run throws a NullPointerException.
     */
    private var _binding: ItemBinding? = null
    val binding get() = _binding!!
    /**
     * Copy of the history state, replaced on every emission and after a deletion; swipe positions
     * index into it, and setupChart hands it to the chart data request.
     */
    var historyList: ArrayList<FastingHistoryItem>? = null
    /**
     * Created in onViewCreated only when mUserViewModel is non-null; setupObservers and the
     * delete-result handler call it, so they must not run before it is assigned.
     */
    lateinit var fastingHistoryAdapter: MultiViewAdapter
    /**
     * Scoped to the hosting activity by activityViewModels, so other fragments of the same
     * activity share this instance and its history state.
     */
    val viewModel: FastingViewModel by activityViewModels()
    /**
     * String resource id of the last tapped range tab, or null until a tab is tapped. While it is
     * null, swipe deletions and post-delete reloads are skipped. setupViews marks the 7-day tab as
     * selected without setting this field.
     */
    var rangeTabs : Int? =null
    /** The adapter position of the fast row last opened in its dialog, set by the row's click. */
    var selectedFastPosition: Int = -1
    /** The history row last tapped for deletion, set before the delete dialog opens. */
    var selectedIndex: Int = -1
    /** The screen that opened the history (its "fromScreen" argument), passed on to the history loads. */
    val fromScreen: String? get() = arguments?.getString("fromScreen")
    /**
     * Inflates without attaching to the container, keeps the binding in _binding and returns its
     * root as the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ItemBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    /**
     * Hides the custom date tab and marks the 7-day tab as selected, so setupChart picks the 7-day
     * chart before any tab is tapped.
     */
    override fun setupViews() {
        binding.rangeTabsBinding.rangeDate1A.setVisibleOrGone(false)
        updateRangeSelection(binding.rangeTabsBinding.range7d.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the six-month tab's label in code, replacing whatever text the layout gives it.
        binding.rangeTabsBinding.rangeSixMonth.text = "6M"
        // The adapter needs mUserViewModel. If it is null, none of the setup below runs and the
        // hosting activity is finished instead.
        mUserViewModel?.let {
            fastingHistoryAdapter = MultiViewAdapter(requireContext(), this, it)
            binding.historyRecycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = fastingHistoryAdapter
            }
            // Swipe-to-delete accepts only leftward swipes. onBindVH animates the row's delete
            // button during the drag. onSwiped passes the date of the swiped item only when it is
            // a DateCard; any other item kind, or a null historyList, passes a null date.
            val callback = binding.historyRecycler.attachSwipeCallback(
                ctx = requireContext(),
                directions = ItemTouchHelper.LEFT,
                autoSnap = true,
                showDeleteText = false,
                onBindVH = { vh, dx ->
                    vh.btnDelete.apply {
                        // A left swipe gives a negative dx, so dx / -width grows from 0 as the row
                        // travels, width being the button's own width. For example, width 200 and
                        // dx -50 give 0.25, and any drag past the full width is clamped to 1.
                        alpha  = (dx / -width).coerceIn(0f, 1f)
                        // Scale follows alpha, so the button grows as it fades in.
                        scaleX = alpha
                        scaleY = alpha
                    }
                },
                onSwiped = { pos -> rangeTabs?.let { r ->
                    viewModel.deletePartialAfterSwipe(
                        r,
                        dateItem = (historyList?.get(pos) as? FastingHistoryItem.DateCard)?.date,
                        fromScreen = fromScreen)
                } }
            )
            // The swipe callback has no effect until it is attached to the RecyclerView here.
            callback.attachToRecyclerView(binding.historyRecycler)

            // Runs only after the adapter exists, because the observers started in setupObservers
            // fill it straight away.
            setupViews()
            setupListeners()
            setupObservers()
        } ?: activity?.finish()
    }

    override fun setupListeners() {
        // The customize container copies the week. Both add buttons below open the manual fast
        // entry sheet through onRegister.
        binding.cutomize.container.setOnClickListener { onCopyWeek() }
        binding.addFast.setOnClickListener { onRegister() }
        binding.button.setOnClickListener { onRegister() }
        // A timer change reloads the fasting data. An active fast adds the weight update sheet to
        // the parent fragment manager on the back stack, so Back removes it again. Other states
        // are ignored.
        listenFragmentResult("ARGS_CALLBACK") { result ->
            val state = result.getString("RESULT_CALLBACK")
            when(state){
                FASTING_FAST_DIALOG_STATE_CHANGE_TIMER -> { viewModel.loadFastingData() }
                FASTING_FAST_DIALOG_STATE_FAST_ACTIVE -> {
                    parentFragmentManager.commit {
                        add(WeightUpdateFragment.newInstance(), ARGS_UPDATE_WEIGHT_DIALOG)
                        addToBackStack(null)
                    }
                }

                else -> {}
            }
        }

        // Each range tab follows the same three steps: it records its string id in rangeTabs, asks
        // for history between start and end labelled with the tab's text, then marks itself
        // selected. The current week runs from getMondayInMillis to getSundayMillis, and the other
        // tabs end at the current time.
        binding.rangeTabsBinding.rangeCurrentWeek.setOnClickListener {
            rangeTabs = R.string.FASTING_HISTORY_CURRENT_WEEK
            viewModel.loadFastingHistory(
                fromScreen = fromScreen,
                start = getMondayInMillis(),
                end = getSundayMillis(),
                tab = getString(R.string.FASTING_HISTORY_CURRENT_WEEK),
                kotlinx.coroutines.GlobalScope
            )
            updateRangeSelection(binding.rangeTabsBinding.rangeCurrentWeek.id) }
        binding.rangeTabsBinding.range7d.setOnClickListener {
            rangeTabs = R.string.FASTING_HISTORY_7D
            viewModel.loadFastingHistory(
                fromScreen = fromScreen,
                start = getSevenDaysInMillis(),
                end = System.currentTimeMillis(),
                tab = getString(R.string.FASTING_HISTORY_7D),
                kotlinx.coroutines.GlobalScope
            )
            updateRangeSelection(binding.rangeTabsBinding.range7d.id) }
        // The one-month window starts at getSixtyDaysInMillis.
        binding.rangeTabsBinding.rangeOneMonth.setOnClickListener {
            rangeTabs = R.string.FASTING_HISTORY_ONE_MONTH
            viewModel.loadFastingHistory(
                fromScreen = fromScreen,
                start = getSixtyDaysInMillis(),
                end = System.currentTimeMillis(),
                tab = getString(R.string.FASTING_HISTORY_ONE_MONTH),
                kotlinx.coroutines.GlobalScope
            )
            updateRangeSelection(binding.rangeTabsBinding.rangeOneMonth.id)
        }
        binding.rangeTabsBinding.rangeSixMonth.setOnClickListener {
            rangeTabs = R.string.FASTING_HISTORY_SIX_MONTH
            viewModel.loadFastingHistory(
                fromScreen = fromScreen,
                start = getHundreamdAndEightyDaysFromMillis(),
                end = System.currentTimeMillis(),
                tab = getString(R.string.FASTING_HISTORY_SIX_MONTH),
                kotlinx.coroutines.GlobalScope
            )
            updateRangeSelection(binding.rangeTabsBinding.rangeSixMonth.id)
        }
        binding.rangeTabsBinding.rangeDate1A.setOnClickListener {
        }
        // A start of 0L is the epoch, so this window covers every fast up to now.
        binding.rangeTabsBinding.rangeMax.setOnClickListener {
            rangeTabs = R.string.FASTING_HISTORY_MAX
            viewModel.loadFastingHistory(
                fromScreen = fromScreen,
                start = 0L,
                end = System.currentTimeMillis(),
                tab = getString(R.string.FASTING_HISTORY_MAX),
                kotlinx.coroutines.GlobalScope
            )
            updateRangeSelection(binding.rangeTabsBinding.rangeMax.id)
        }

        // After a confirmed deletion, the range in rangeTabs is reloaded. The start is mapped from
        // the tab id as the tabs do, with any unmatched id falling back to 0L like the max tab,
        // and the end is the current time. Cancel and unknown states do nothing.
        listenFragmentResult("ARGS_DELETE_CALLBACK") { result ->
            val state = result.getString(RESULT_DELETE_CALLBACK)
            when(state){
                FASTING_DELETE_DIALOG_STATE_DELETE_FAST ->{
                    rangeTabs?.let {
                        viewModel.loadFastingHistory(
                            fromScreen = fromScreen,
                            start = if (it == R.string.FASTING_HISTORY_CURRENT_WEEK) getMondayInMillis() else if (it == R.string.FASTING_HISTORY_7D) getSevenDaysInMillis() else if (it == R.string.FASTING_HISTORY_ONE_MONTH) getSixtyDaysInMillis() else  if(it == R.string.FASTING_HISTORY_SIX_MONTH) getHundreamdAndEightyDaysFromMillis() else 0L,
                            end = System.currentTimeMillis(),
                            tab = getString(it),
                            kotlinx.coroutines.GlobalScope
                        )
                    }
                    // Uses whatever the state holds at this moment to refill the list and chart.
                    // The collector in setupObservers redraws again whenever the state emits.
                    val fastingList = viewModel.fastingHistoryState.value
                    // toMutableList copies the state into a new list, which in Kotlin on the JVM
                    // is an ArrayList, so the cast succeeds.
                    historyList = fastingList.toMutableList() as ArrayList<FastingHistoryItem>
                    fastingHistoryAdapter.setDataFasting(historyList, mUserViewModel, requireContext(), binding.chartLayout)
                    setupChart()
                }
                FASTING_DELETE_DIALOG_STATE_CANCEL_FAST ->{}
                else ->{}
            }
        }

        listenFragmentResult("ARGS_CALLBACK_INSERT") { result ->
            when (result.getString(FASTING_HISTORY_RESULT_REQUEST_KEY)) {
                FASTING_HISTORY_DIALOG_STATE_ACCEPTED -> {

                }
                // Cancelling the manual entry sheet reloads the fasting data.
                FASTING_HISTORY_DIALOG_STATE_CANCEL -> {
                    viewModel.loadFastingData()
                }
                else -> {}
            }
        }
    }

    override fun setupObservers() {
        // Requests the data before collecting. The collection runs in the fragment's
        // lifecycleScope, so it lasts until the fragment itself is destroyed, not just its view.
        viewModel.loadFastingData()
        lifecycleScope.launch {
            viewModel.fastingHistoryState.collect {
                // Each emission rebuilds historyList from the state's current value, refills the
                // adapter together with the chart container, then redraws the chart.
                val fastingList = viewModel.fastingHistoryState.value
                historyList = fastingList.toMutableList() as ArrayList<FastingHistoryItem>
                fastingHistoryAdapter.setDataFasting(historyList, mUserViewModel, requireContext(), binding.chartLayout)
                setupChart()
            }
        }

    }

    /**
     * Reapplies all chart styling on every call, derives a range key from whichever tab is
     * selected, and asks the view model for bar data built from historyList.
     */
    fun setupChart() {
        ComposeParams(this, mMenuSharedViewModels, fasticViewModel = viewModel)
        binding.chart.apply {
            description.isEnabled = false
            setBackgroundColor(Color.TRANSPARENT)
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            // Values are drawn above the bars. Pinch and scale zoom are off while touch stays on.
            setDrawValueAboveBar(true)
            setPinchZoom(false)
            setAutoScaleMinMaxEnabled(true)
            setScaleEnabled(false)
            setTouchEnabled(true)
            setExtraBottomOffset(8f)
        }

        // Both value axes are hidden with a minimum of 0, so bars start from zero.
        with(binding.chart.axisLeft) {
            axisMinimum = 0f
            isEnabled = false
        }
        with(binding.chart.axisRight) {
            axisMinimum = 0f
            isEnabled = false
        }
        with(binding.chart) {
            legend.isEnabled = false
        }
        with(binding.chart.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(requireContext(), R.color.grey_color)
            // The !! throws if FontResolver returns no font for this resource.
            typeface = FontResolver.getFont(R.font.geist_regular, requireContext())!!
            setDrawAxisLine(false)
        }

        val fastingHistory = historyList
        // The key follows the isSelected flags that updateRangeSelection set. For example, after
        // tapping one month only rangeOneMonth is selected, so the key is
        // "FASTING_HISTORY_ONE_MONTH". If no tab or only rangeDate1A is selected, the key falls
        // back to the 7-day one.
        val ty =
            when { binding.rangeTabsBinding.rangeCurrentWeek.isSelected -> "FASTING_HISTORY_CURRENT_WEEK"
                binding.rangeTabsBinding.range7d.isSelected -> "FASTING_HISTORY_7D"
                binding.rangeTabsBinding.rangeOneMonth.isSelected -> "FASTING_HISTORY_ONE_MONTH"
                binding.rangeTabsBinding.rangeSixMonth.isSelected -> "FASTING_HISTORY_SIX_MONTH"
                binding.rangeTabsBinding.rangeMax.isSelected -> "FASTING_HISTORY_MAX"
                else -> "FASTING_HISTORY_7D"
            }
        // Every branch keeps the right axis disabled. The week, month and max branches also set
        // its line and grid colours, font and text colour.
        when (ty) {
            "FASTING_HISTORY_7D" -> {
                with(binding.chart.axisRight) {
                    isEnabled = false
                }
            }
            "FASTING_HISTORY_CURRENT_WEEK" -> {
                with(binding.chart.axisRight) {
                    isEnabled = false
                    axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    gridColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    typeface = FontResolver.getFont(R.font.geist_regular, requireContext())!!
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey_color)
                }
            }
            "FASTING_HISTORY_ONE_MONTH" -> {
                with(binding.chart.axisRight) {
                    isEnabled = false
                    axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    gridColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    typeface = FontResolver.getFont(R.font.geist_regular, requireContext())!!
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey_color)
                }
            }
            "FASTING_HISTORY_SIX_MONTH" -> {
                with(binding.chart.axisRight) {
                    isEnabled = false
                }
            }
            "FASTING_HISTORY_MAX" -> {
                with(binding.chart.axisRight) {
                    isEnabled = false
                    axisLineColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    gridColor = ContextCompat.getColor(requireContext(), R.color.grey_light_02)
                    typeface = FontResolver.getFont(R.font.geist_regular, requireContext())!!
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey_color)
                }
            }
        }

        // A null historyList, meaning no emission yet, clears the chart and shows the no-data
        // text. Otherwise each call adds an observer, bound to the view's lifecycle, for the data
        // the view model returns.
        if (fastingHistory != null) {
            viewModel.getFastingChartData(ty, fastingHistory)
                .observeData(viewLifecycleOwner) { barData ->
                    binding.chart.data = barData
                    binding.chart.invalidate()
                }
        } else {
            binding.chart.apply {
                setNoDataText(getString(R.string.no_data_available))
                clear()
            }
        }
    }

    /**
     * Marks only the tab whose id equals selectedId as selected and clears the rest. An id that
     * matches no tab leaves all six unselected.
     */
    fun updateRangeSelection(selectedId: Int) {
        binding.rangeTabsBinding.rangeCurrentWeek.isSelected = binding.rangeTabsBinding.rangeCurrentWeek.id == selectedId
        binding.rangeTabsBinding.range7d.isSelected = binding.rangeTabsBinding.range7d.id == selectedId
        binding.rangeTabsBinding.rangeOneMonth.isSelected = binding.rangeTabsBinding.rangeOneMonth.id == selectedId
        binding.rangeTabsBinding.rangeSixMonth.isSelected = binding.rangeTabsBinding.rangeSixMonth.id == selectedId
        binding.rangeTabsBinding.rangeDate1A.isSelected = binding.rangeTabsBinding.rangeDate1A.id == selectedId
        binding.rangeTabsBinding.rangeMax.isSelected = binding.rangeTabsBinding.rangeMax.id == selectedId
    }

    /**
     * The finished fasts of the last history emission (app.fasting.ComposerScope case 0 sets it and
     * fills the adapter from it); null until the first emission.
     */
    var fastingHistory: ArrayList<com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast>? = null

    /**
     * Redraws the statistics chart after ComposerScope refreshed the history (guess: the chart of
     * setupChart is the screen's statistics).
     */
    fun refreshStatistics() = setupChart()

    /**
     * The add-fast buttons: opens the sheet where a fast is entered by hand, as the history screen's
     * FastingClickHandler does for its remaining kinds.
     */
    fun onRegister() {
        // The sheet is shown on the parent fragment manager with an empty arguments bundle and an
        // empty tag.
        val dialog = ManualFastEntryFragment()
        dialog.arguments = Bundle()
        dialog.show(parentFragmentManager, "")
    }
}
