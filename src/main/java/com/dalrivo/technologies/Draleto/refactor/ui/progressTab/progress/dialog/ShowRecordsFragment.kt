/*
 * Shows check-ins either as a scrollable list or as a paged full-screen viewer, choosing the
 * layout from a mode string read from the hosting activity's intent. onCreateView inflates the
 * layout and builds a CheckInBinding from the required child views. onViewCreated reads the mode
 * and an optional target date, and setupViews starts loading check-ins through a liveData block
 * tied to the view lifecycle. updateViewState then picks the empty state, list mode or full-screen
 * mode from the items and fullScreenItems lists, which the two show methods copy into their
 * adapters. All binding access uses !!, so these methods must run after onCreateView has set
 * binding.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.CheckInBinding
import androidx.viewbinding.ViewBindings
import callbacks.ResultHandler
import app.ui.textlist.CheckInMultiAdapter
import app.ui.textlist.CheckInSummaryAdapter
import app.ui.textlist.CheckInSummaryListener
import app.mealplan.ClickListenerStub
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import app.compose3.LambdaDispatcher
import app.coroutines.UiHelpers
import app.progress.checkin.InjectableFragment
import layouts.ClickableLayoutBinding
import me.relex.circleindicator.CircleIndicator3
import app.calories.FunctionObserver
import app.ui.pager.PageChangeRouter
import app.progress.chart.CheckinsLiveDataBlock
import app.progress.chart.ProgressViewModel
import app.progress.records.ActivityViewModelProvider
import app.progress.records.BaseInjectableFragment
import app.progress.records.RecordsActionListener
import app.progress.records.RecordsResultCallback
import app.progress.records.ShowRecordsObserver
import app.ui3.listenFragmentResult
import app.notifications4.DateUtils
import app.notifications4.setVisibleOrGone
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Date

/**
 * Muestra los check-ins en una lista o en un visor a pantalla completa con paginación.
 */
class ShowRecordsFragment : BaseInjectableFragment(), InjectableFragment, CheckInSummaryListener {

    // Fecha recibida por el Intent; se usa una sola vez para elegir la página inicial del visor.
    var pendingDate: Date? = null
    /**
     * Fallback target for the viewer's starting page when pendingDate is null; unlike pendingDate
     * it is never cleared by showFullScreenMode, so it applies on every later call.
     */
    var initialCheckIn: CheckInData? = null

    /**
     * Assigned only when every required view is found in onCreateView; later reads dereference it
     * with !!.
     */
    var binding: CheckInBinding? = null

    /**
     * Must be assigned before showListMode runs, because reading an unset lateinit property
     * throws.
     */
    lateinit var rvRecordAdapter: CheckInMultiAdapter
    /**
     * Must be assigned before showFullScreenMode runs, for the same lateinit reason.
     */
    lateinit var checkInFullScreenAdapter: CheckInSummaryAdapter

    // Modo de vista actual: "VIEW_LIST_MODE" o "VIEW_FULLSCREEN_MODE".
    lateinit var viewMode: String

    /**
     * Resolved lazily on first access, with the store, extras and factory each coming from an
     * ActivityViewModelProvider selected by 0, 1 or 2; each lambda must return exactly the cast
     * type, or that first access throws ClassCastException.
     */
    val viewModel: ProgressViewModel by createViewModelLazy(
        ProgressViewModel::class,
        { ActivityViewModelProvider(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelProvider(this, 1).invoke() as CreationExtras },
        { ActivityViewModelProvider(this, 2).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Decides the empty state and feeds list mode; fullScreenItems below feeds the viewer and may
     * be empty while this list is not.
     */
    val items: ArrayList<CheckInData> = arrayListOf()
    val fullScreenItems: ArrayList<CheckInData> = arrayListOf()

    // La animación del visor solo se reproduce la primera vez que se abre.
    var shouldAnimate = true

    /**
     * Yields an empty string when there is no activity, intent or extra, so callers never get
     * null.
     */
    val openView: String
        get() = activity?.intent?.getStringExtra("openView") ?: ""

    /**
     * An empty items list always wins and shows only the no-data group, whatever fullScreenItems
     * holds. Example: items has 3 entries, fullScreenItems has 0 and viewMode is full screen, so
     * list mode is shown and showListMode rewrites viewMode to list. A viewMode matching neither
     * constant only hides the no-data group and leaves both layouts as they were. viewMode must be
     * initialized first.
     */
    fun updateViewState() {
        if (items.size == 0) {
            setVisibleOrGone(binding!!.groupNoData, true)
            setVisibleOrGone(binding!!.layoutCheckInListMode, false)
            setVisibleOrGone(binding!!.layoutCheckInFullScreenMode, false)
            return
        }
        setVisibleOrGone(binding!!.groupNoData, false)

        when (viewMode) {
            VIEW_LIST_MODE -> showListMode()
            VIEW_FULLSCREEN_MODE -> {
                if (fullScreenItems.size > 0) showFullScreenMode()
                else showListMode()
            }
        }
    }

    /**
     * Stores the mode first, so a later updateViewState call keeps showing the viewer. The adapter
     * receives a copy of fullScreenItems rather than the list itself.
     */
    fun showFullScreenMode() {
        viewMode = VIEW_FULLSCREEN_MODE
        setVisibleOrGone(binding!!.layoutCheckInListMode, false)
        setVisibleOrGone(binding!!.layoutCheckInFullScreenMode, true)
        val adapter = checkInFullScreenAdapter
        val list = ArrayList(fullScreenItems)
        val adapterItems = adapter.items
        adapterItems.clear()
        adapterItems.addAll(list)
        adapter.notifyDataSetChanged()

        // Como máximo se muestran 5 puntos en el indicador.
        val indicatorCount = if (fullScreenItems.size <= 5) fullScreenItems.size else 5
        // Example: with 8 check-ins the pager has 8 pages but the indicator gets 5 dots; with 3 it
        // gets 3.
        binding!!.indicator.createIndicators(indicatorCount, 0)

        // Picks the starting page by comparing DateUtils.toDayKey results rather than Date
        // equality. pendingDate takes precedence and is cleared even when nothing matches, so it
        // is used at most once. Otherwise initialCheckIn is used, and otherwise page 0. Example: a
        // pendingDate on the same day as the third item gives position 2; no match gives 0.
        val date = pendingDate
        val position: Int
        if (date != null) {
            val match = fullScreenItems.firstOrNull {
                DateUtils.toDayKey(it.date) == DateUtils.toDayKey(date)
            }
            position = if (match != null) fullScreenItems.indexOf(match) else 0
            pendingDate = null
        } else {
            val checkIn = initialCheckIn
            if (checkIn != null) {
                val match = fullScreenItems.firstOrNull {
                    DateUtils.toDayKey(it.date) == DateUtils.toDayKey(checkIn.date)
                }
                position = if (match != null) fullScreenItems.indexOf(match) else 0
            } else {
                position = 0
            }
        }

        // Moving to page 0 first means that, for any target other than 0, the pager sees a change
        // to the target page even if it was already showing it, so registered page-change
        // callbacks run. Neither move scrolls smoothly.
        binding!!.vpCheckIns.setCurrentItem(0, false)
        binding!!.vpCheckIns.setCurrentItem(position, false)
        // Once the flag is false, later calls skip the entrance animation.
        if (shouldAnimate) {
            val animation = AnimationUtils.loadAnimation(requireContext(), com.dalrivo.technologies.Draleto.R.anim.records_full_screen_anim)
            binding!!.vpCheckIns.startAnimation(animation)
            shouldAnimate = false
        }
        // Posts the fullScreenItems instance itself, not the adapter's copy, so later changes to
        // that list are visible through the posted value. postValue delivers the value
        // asynchronously on the main thread.
        viewModel.fullScreenCheckIns.postValue(fullScreenItems)
        // The multi-page button shows only when there is more than one check-in to page through.
        setVisibleOrGone(binding!!.multiPageButton, fullScreenItems.size > 1)
    }

    /**
     * Unlike full-screen mode, this copies items straight into the adapter's list without an
     * intermediate copy. notifyDataSetChanged rebinds every row.
     */
    fun showListMode() {
        viewMode = VIEW_LIST_MODE
        setVisibleOrGone(binding!!.layoutCheckInFullScreenMode, false)
        setVisibleOrGone(binding!!.layoutCheckInListMode, true)
        val adapter = rvRecordAdapter
        val adapterItems = adapter.items
        adapterItems.clear()
        adapterItems.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Inflates a fixed layout and checks that each required view exists. Some found views are only
     * checked and are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131624400, container, false)
        // Busca cada vista requerida; si falta alguna se lanza una excepción con el nombre del recurso.
        var id = 2131427866
        // Before each lookup, id is set to the ID being looked up, so when a lookup returns null
        // and the block exits early, id names exactly the missing view.
        run lookup@{
            val includedView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            val includedBinding = ClickableLayoutBinding.bind(includedView)
            id = 2131428195
            val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131428198
            val secondLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131428204
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@lookup
            id = 2131428212
            val thirdLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131428714
            val separator = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            id = 2131429025
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131429056
            val noDataGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@lookup
            id = 2131429105
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@lookup
            id = 2131429106
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@lookup
            id = 2131429116
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@lookup
            id = 2131429117
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@lookup
            id = 2131429401
            val indicator = ViewBindings.findChildViewById<CircleIndicator3>(view, id) ?: return@lookup
            id = 2131429503
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429527
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429533
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429617
            val thirdImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429654
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429657
            val fourthImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429658
            val fifthImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429720
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429721
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@lookup
            id = 2131429768
            val fourthLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131429770
            val fifthLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131429906
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@lookup
            id = 2131431417
            val textView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131431505
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131432085
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131432086
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131432087
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131432118
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@lookup
            id = 2131432281
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id) ?: return@lookup

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            binding = CheckInBinding(
                root, includedBinding, firstLayout, secondLayout, recyclerView, thirdLayout,
                separator, noDataGroup, indicator, firstImage, secondImage, thirdImage,
                fourthImage, fifthImage, fourthLayout, fifthLayout, textView, viewPager
            )
            return root
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Solo se lee del Intent si el modo aún no fue asignado.
        if (!::viewMode.isInitialized) {
            // Falls back to list mode when there is no activity, no extras or no such extra.
            viewMode = activity?.intent?.extras?.getString("CHECKINS_VIEWMODE") ?: VIEW_LIST_MODE
        }

        // Bundle.getLong returns 0 for a missing key, so 0 is treated as no date; this means a
        // timestamp of exactly 0 can never select a page. The value is null when the activity or
        // its extras are missing.
        val dateRaw = activity?.intent?.extras?.getLong("CHECKINS_DATE")
        if (dateRaw != null && dateRaw != 0L) {
            val date = Date()
            date.time = dateRaw
            pendingDate = date
        }

        // Observes the inherited mMenuSharedViewModels.switchedData with selector 2, bound to the
        // view lifecycle so the observer stops when the view is destroyed.
        UiHelpers.observeLiveData(
            mMenuSharedViewModels.switchedData,
            viewLifecycleOwner, ShowRecordsObserver(this, 2)
        )
    }

    /**
     * Click targets go to RecordsActionListener instances distinguished by indices 0 through 7;
     * ivInert and inertView both get ClickListenerStub(6). Results under the key
     * "ARGS_CHECK_IN_DONE" are forwarded to LambdaDispatcher with selector 25.
     */
    override fun setupListeners() {
        binding!!.ivPrevious.setOnClickListener(RecordsActionListener(this, 0))
        binding!!.ivNext.setOnClickListener(RecordsActionListener(this, 1))
        binding!!.vpCheckIns.registerOnPageChangeCallback(PageChangeRouter(this, 8))
        binding!!.ivInert.setOnClickListener(ClickListenerStub(6))
        binding!!.multiPageButton.setOnClickListener(RecordsActionListener(this, 2))
        binding!!.modeButton.setOnClickListener(RecordsActionListener(this, 3))
        binding!!.addButton.setOnClickListener(RecordsActionListener(this, 4))
        binding!!.includedLayout.container.setOnClickListener(RecordsActionListener(this, 5))
        binding!!.layoutAction.setOnClickListener(RecordsActionListener(this, 6))
        binding!!.ivAction.setOnClickListener(RecordsActionListener(this, 7))
        binding!!.inertView.setOnClickListener(ClickListenerStub(6))
        listenFragmentResult(this, "ARGS_CHECK_IN_DONE") { key: String, bundle: Bundle -> LambdaDispatcher(this, 25).invoke(key, bundle) }
    }

    /**
     * Every observer here is bound to viewLifecycleOwner. checkInResult and checkInChange go to
     * RecordsResultCallback with selectors 0 and 1.
     */
    override fun setupObservers() {
        setupFailureObserver(viewModel)
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(9), 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(10), 1))
        viewModel.checkInResult.observe(
            viewLifecycleOwner,
            FunctionObserver(RecordsResultCallback(this, 0), 1)
        )
        viewModel.checkInChange.observe(
            viewLifecycleOwner,
            FunctionObserver(RecordsResultCallback(this, 1), 1)
        )
    }

    override fun setupViews() {
        loadCheckIns()
    }

    /**
     * Each call builds a new liveData block and a new observer, so repeated calls observe separate
     * LiveData instances. The block runs once the LiveData becomes active, and its results go to
     * ShowRecordsObserver with selector 0.
     */
    fun loadCheckIns() {
        val progressViewModel = viewModel
        val context = requireContext()
        val checkIns = liveData(block = CheckinsLiveDataBlock(progressViewModel, context))
        UiHelpers.observeLiveData(checkIns, viewLifecycleOwner, ShowRecordsObserver(this, 0))
    }

    /**
     * updateViewState compares against these exact strings, so a "CHECKINS_VIEWMODE" extra with
     * any other value leaves both layouts' visibility unchanged.
     */
    companion object {
        private const val VIEW_LIST_MODE = "VIEW_LIST_MODE"
        private const val VIEW_FULLSCREEN_MODE = "VIEW_FULLSCREEN_MODE"
    }
}
