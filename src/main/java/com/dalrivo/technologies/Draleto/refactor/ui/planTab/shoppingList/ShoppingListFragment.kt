/*
 * Shows the shopping list for a chosen date range as a rounded bottom sheet, or as a plain screen
 * when there is no dialog, with items grouped under category titles. onViewCreated triggers
 * goal-data fetches, then setupViews normalizes the user's saved start and end dates and builds
 * the pickers, setupListeners wires the date and menu actions, and setupObservers loads the first
 * list from the planner cache or from the backend. Every load ends in buildListItems, which turns
 * ShoppingListItem objects into one flat list of marker strings, section titles and items.
 * Changing a date goes through refreshShoppingList, which asks for items in the new range and
 * rebuilds. startDate, endDate, binding and the user model are shared by all of these, and most
 * steps dereference them with !!, so setupViews must have filled the dates first.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList

import android.animation.ValueAnimator
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ShoppingListBinding
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import app.database.coroutines.DatabaseViewModel
import dates.getToday
import features.UnusedFeatureTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.coroutines.observeOnce
import foodcategory.FoodCategory
import app.rechange.ScrollListener
import app.rechange.PlannerBottomSheetDialog
import app.mealplan.MealPlanBuilderViewModel
import app.plan.coroutines.PlanViewModel
import app.shopping.ShoppingListAdapter2
import app.shopping.onUserUpdated
import app.shopping.ItemClickListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheetRounded as AcceptRequestAction
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import shoppinglistui.ShoppingListCalendarBottomSheet
import draleto.domain.coach.ObvaBexViewModel
import app.notifications4.addDays
import app.notifications4.capitalizeFirstLetter
import app.notifications4.deepCopy
import app.notifications4.endOfDay
import utils.formatShortDate
import utils.getLocalizedString
import app.notifications4.isFragmentUsable
import app.notifications4.setBottomNavigationVisible
import utils.setDialogHeightPercentage
import utils.setSafeOnClickListener
import utils.showTooltip
import app.notifications4.startOfDay
import utils.visibleIf
import java.util.Calendar
import java.util.Date
import app.ui.binding.ListBottomSheet

/**
 * Extends BaseBottomSheetRounded through the AcceptRequestAction alias and implements
 * ItemClickListener; the base class supplies the setup hooks, the user and plan accessors, shared
 * preferences and the analytics manager used below.
 */
class ShoppingListFragment : AcceptRequestAction(), ItemClickListener {
    /**
     * Start of the selected range, stored at start of day by setupViews; showStartDatePicker and
     * refreshShoppingList fall back to the current time while it is null.
     */
    var startDate: Date? = null
    /**
     * End of the range, moved to end of day by setupViews and the end picker; the calendar result
     * handler requires both dates to be non-null.
     */
    var endDate: Date? = null
    /**
     * Set in onCreateView; the rotation animator in updateRefreshState checks it for null instead
     * of using !!.
     */
    var binding: ShoppingListBinding? = null
    private var startDatePicker: DatePickerDialog? = null
    private var endDatePicker: DatePickerDialog? = null
    /**
     * Reported to the caller as a fragment result in onDestroyView; set by the planner banner tap
     * and by onItemChanged.
     */
    private var isPlannerUsed = false
    /**
     * Only reached through the onUserUpdated extension in plan mode; the safe call skips it while
     * it is null.
     */
    var listener: ShoppingListAdapter2? = null
    /**
     * Emptied at the start of every refreshShoppingList together with pendingItems.
     */
    val shoppingItems = arrayListOf<Any>()
    private val pendingItems = arrayListOf<Any>()
    /**
     * Adapter-ready rows: the marker strings "header_title", "header", "empty_state" and "spacer",
     * localized section titles, and the items of each section. buildListItems replaces it with a
     * new list on every call.
     */
    var listItems = arrayListOf<Any>()

    /**
     * Keeps the needs-update tooltip pending after buildListItems clears the user's needsUpdate
     * flag. Example: the first build gets an empty list, so no tooltip shows, yet needsUpdate is
     * cleared and saved; the hint stays true, and the next non-empty build shows the tooltip and
     * clears the hint.
     */
    private var needsUpdateHint = false

    /**
     * Navigation origin, an empty string when absent; passed to analytics and
     * fetchCircularGoalData, and the value "settings" turns on the system-bar inset handling in
     * setupViews.
     */
    val source by lazy {
        (arguments?.getString("NAV_ARG_ORIGIN") ?: "")
    }

    /**
     * Nullable because arguments may be null; setupViews only checks for an exact true before it
     * pads the calendar icon below the status bar.
     */
    private val planModeFlag by lazy {
        arguments?.getBoolean("NAV_ARG_PLAN_MODE_FLAG")
    }

    /**
     * Gates the range analytics sent from onDestroy.
     */
    private val shouldLogDates by lazy {
        (arguments?.getBoolean("SHOULD_LOG_DATES") ?: false)
    }

    /**
     * When true, setupViews copies the planner's range into the user, saves it, shows
     * planModeLayout and hides the end-date container and the banner.
     */
    private val isPlanModeActive by lazy {
        (arguments?.getBoolean("IS_PLAN_MODE_ACTIVE") ?: false)
    }

    private val isFromSettings by lazy { source == "settings" }

    /**
     * activityViewModels scopes these models to the host activity, so the cache flag, cached items
     * and saved user are shared with the other fragments of that activity.
     */
    val shoppingListViewModel: PlanViewModel by activityViewModels()

    val sharedViewModel: ObvaBexViewModel by activityViewModels()

    private val plannerViewModel: MealPlanBuilderViewModel by activityViewModels()

    private val databaseViewModel: DatabaseViewModel by activityViewModels()
    private val insetsEnabled by lazy { true }
    var obvaBex: ObvaBex? = null
    /**
     * Constant true, so only the US country and EN database language decide whether the banner and
     * the AI menu entry appear.
     */
    private val isEnabledFeature = true

    /**
     * Callback that marks the planner as used when an item changes, which feeds the result sent in
     * onDestroyView.
     */
    private val onItemChanged: (ShoppingListItem) -> Unit = { isPlannerUsed = true }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that the theme property read by onCreateDialog already
        // reflects it.
        setStyle(STYLE_NORMAL, 2132149575)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PlannerBottomSheetDialog(requireContext(), theme, 7)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShoppingListBinding.inflate(inflater, container, false)
        // The binding was assigned on the previous line, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onDestroy() {
        super.onDestroy()

        // Range analytics are skipped unless the caller asked for them, and the elvis returns
        // below also skip them when either date was never set.
        if (!shouldLogDates) return

        // Try to get the start and end dates
        val start = startDate ?: return
        val end = endDate ?: return

        draletoAnalyticManager.setShoppingListChangesDates(
            source, start, end
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Sent on every view destruction, so the caller also receives false when neither the
        // banner nor an item change set the flag.
        setFragmentResult(
            "CALLBACK_IS_PLANNER_USED",
            Bundle().apply { putBoolean("CALLBACK_IS_PLANNER_USED", isPlannerUsed) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation again on every resume while this screen is on top.
        setBottomNavigationVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // First fetch of goal data without forcing a request; a forced fetch follows at the end of
        // this method, once views, listeners and observers are in place.
        fetchShoppingList(false)

        val user = getMUserViewModel()
        if (user != null) {
            // The label text depends on the user's needsUpdate flag, and needsUpdateHint remembers
            // it for the tooltip in buildListItems.
            if (user.shoppingList.needsUpdate) {
                needsUpdateHint = true
                binding!!.refreshLabel.text = getString(2132088551)
            } else {
                binding!!.refreshLabel.text = getString(2132084763)
            }
        }

        // A non-null dialog means the fragment is shown as a sheet, which is sized to 95% of the
        // height; without one the drag handle is hidden.
        if (dialog != null) {
            setDialogHeightPercentage(0.95f)
        } else {
            binding!!.dragHandle.root.visibleIf(false)
        }

        // setupViews fills startDate, endDate and the pickers, which the listeners and the list
        // building that follow rely on.
        setupViews()
        setupListeners()
        setupObservers()
        fetchShoppingList(true)
    }

    override fun setupListeners() {

        setSafeOnClickListener(500L, binding!!.plannerBanner, this) {
            // Sets the flag before dismissing so that onDestroyView reports the planner as used.
            isPlannerUsed = true
            dismiss()
        }

        setSafeOnClickListener(500L, binding!!.calendarIcon, this) {
            // Shows the refresh container before opening the start-date calendar sheet.
            binding!!.refreshContainer.visibility = View.VISIBLE
            showStartDatePicker()
        }

        // Back press pops the navigation stack; registering with viewLifecycleOwner removes the
        // callback when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        setSafeOnClickListener(500L, binding!!.endDateContainer, this) {
            showEndDatePicker()
        }

        setSafeOnClickListener(500L, binding!!.menuButton, this) { popUpMenu() }

        // Handles the date picked in the calendar sheet: the target type
        // "CALENDAR_RESPONSE_TAG_END_DATE" sets endDate, and any other value, including the start
        // tag sent by showStartDatePicker, sets startDate.
        setFragmentResultListener("SHOPPING_LIST_CALENDAR_SELECTED_DAY") { _, bundle ->
            val date = bundle.getLong("SHOPPING_LIST_CALENDAR_SELECTED_DAY")
            val selectedTargetType =
                bundle.getString("SHOPPING_LIST_CALENDAR_SELECTED_TARGET_TYPE")
            val day = Date(date)
            if (selectedTargetType == "CALENDAR_RESPONSE_TAG_END_DATE") {
                endDate = day
            } else {
                startDate = day
            }

            // Keeps the range from going backwards. Example: with a start of the 10th and a picked
            // end of the 8th, 10th.before(8th) is false, so endDate becomes the 10th. Equal dates
            // also take this branch, which leaves the range unchanged.
            if (!startDate!!.before(endDate!!)) {
                endDate = startDate
            }

            // Reloads items for the new range from the API.
            refreshShoppingList(true)
        }

        setSafeOnClickListener(500L, binding!!.startDateContainer, this) { showStartDatePicker() }

        setSafeOnClickListener(500L, binding!!.endDateButton, this) { showEndDatePicker() }

    }

    override fun setupObservers() {

        // Any successful response reloads the list, provided the fragment is still in a usable
        // state.
        sharedViewModel.obvaBexResponse.observe(viewLifecycleOwner) { response ->
            if (response.success && isFragmentUsable(this)) {
                refreshShoppingList(true)
            }
        }

        // The cache is used only when the view model asks for it and the planner really holds
        // items; an empty cache falls through to the backend request.
        val useCachePlanList =
            shoppingListViewModel.useCachedShoppingList && plannerViewModel.shoppingListItems.isNotEmpty()

        if (useCachePlanList) {
            // ✅ MODO CACHE: no llamamos al server, usamos la foto en memoria.
            buildListItems(plannerViewModel.shoppingListItems, fromSync = false)
        } else {
            // ✅ MODO PLAN VIVO: llamamos al backend.

            val data = shoppingListViewModel.fetchAllShoppingPlanListItems()

            // observeOnce takes a single response for the initial load, unlike
            // refreshShoppingList, which keeps observing.
            data.observeOnce(viewLifecycleOwner) { response ->
                if (response.success && isFragmentUsable(this)) {
                    buildListItems((response.data as ArrayList<ShoppingListItem>))
                }
            }

        }

        lifecycleScope.launch {
            // The result is stored in obvaBex once the suspend call returns.
            obvaBex = shoppingListViewModel.fetchObvaBex()
        }
    }

    override fun setupViews() {

        // In plan mode the calendar icon's top margin is set to the status-bar height each time
        // insets are dispatched.
        if (planModeFlag == true) {
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.calendarIcon) { view, insets ->
                val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBarTop }
                insets
            }
        }

        if (source == "settings") {
            // The XML margins and padding are captured before the listener is registered, so each
            // inset pass adds to the original values rather than to earlier results. Example: a
            // base top margin of 16px with a 24px status bar gives 40px, and a repeated pass still
            // gives 40px.
            val paddingDateTop =
                (binding!!.calendarIcon.layoutParams as ConstraintLayout.LayoutParams).topMargin
            val paddingRefreshTop =
                (binding!!.endDateContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin
            val paddingBottom = binding!!.planModeLayout.paddingBottom
            val bottomMargin =
                (binding!!.plannerBanner.layoutParams as ConstraintLayout.LayoutParams).bottomMargin

            // Shift the header and bottom views by the system bar insets
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding!!.planModeLayout.updatePadding(bottom = paddingBottom + systemBars.bottom)
                binding!!.calendarIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = paddingDateTop + systemBars.top
                }
                binding!!.endDateContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = paddingRefreshTop + systemBars.top
                }
                binding!!.plannerBanner.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.bottomMargin = bottomMargin + systemBars.bottom
                }
                insets
            }

            // Request insets to be dispatched
            ViewCompat.requestApplyInsets(binding!!.root)

        }

        // Without a user nothing else in this method runs, and startDate, endDate and the pickers
        // stay unset.
        if (getMUserViewModel() == null) return
        isCoreDataAvailable()

        startDate = getMUserViewModel()!!.shoppingList.startDate

        // A saved start in the past is moved to now; it is reduced to start of day further down.
        if (startDate!!.time < Date().time) startDate = Date()

        endDate = getMUserViewModel()!!.shoppingList.endDate

        // Compares whole days only. If the start still falls after the end, both are reset to
        // today and the user is saved, so the stored range is never inverted.
        if (startOfDay(startDate!!).time > startOfDay(endDate!!).time) {
            endDate = getToday()
            startDate = getToday()
            getMUserViewModel()!!.shoppingList.endDate = endDate!!
            getMUserViewModel()!!.shoppingList.startDate = startDate!!

            shoppingListViewModel.saveUser(getMUserViewModel()!!)
        }

        // Records that the shopping list was reviewed, under the key name used by the meal plan
        // builder.
        getSharedPreferences().setBoolean("MEAK_PLAN_BUILDER_REVIEW_SHOPPING_LIST", true)

        i_2.s(43, requireContext())

        // -1 means the key was never written, so this block runs only on the first visit. If seven
        // planned days were completed (value 1), plan items are fetched once and both keys move to
        // 2.
        if (getSharedPreferences().getInt("HAS_SEEN_SHOPPING_LIST", -1) == -1) {
            getSharedPreferences().setInt("HAS_SEEN_SHOPPING_LIST", 1)
            if (getSharedPreferences().getInt("HAS_COMPLETED_7_DAYS_PLANNED", -1) == 1) {

                shoppingListViewModel.fetchShoppingPlanListItems()
                getSharedPreferences().setInt("HAS_COMPLETED_7_DAYS_PLANNED", 2)
                getSharedPreferences().setInt("HAS_SEEN_SHOPPING_LIST", 2)
            }
        }

        // Plan mode overrides the user's saved range with the planner's range, notifies the
        // listener and saves the user before the dates are read back below.
        if (isPlanModeActive) {
            getMUserViewModel()!!.shoppingList.startDate = plannerViewModel.getStartDate()
            getMUserViewModel()!!.shoppingList.endDate = plannerViewModel.getEndDate()
            listener?.onUserUpdated(getMUserViewModel()!!)

            shoppingListViewModel.saveUser(getMUserViewModel()!!)
        }

        val today = Calendar.getInstance()
        val nextWeek = Calendar.getInstance()
        nextWeek.add(Calendar.DAY_OF_MONTH, 7)

        startDate = getMUserViewModel()!!.shoppingList.startDate
        val country = getMUserViewModel()!!.country
        capitalizeFirstLetter(formatShortDate(requireContext(), country, startDate!!))
        today.time = startDate!!

        endDate = getMUserViewModel()!!.shoppingList.endDate
        capitalizeFirstLetter(formatShortDate(requireContext(), country, endDate!!))
        nextWeek.time = endDate!!

        // Widens the range to whole days: the end becomes end of day and the start becomes start
        // of day.
        endDate = endOfDay(nextWeek.time)

        startDate = startOfDay(today.time)

        println(nextWeek.toInstant().toString())

        val minDate = addDays(
            -30, startOfDay(Date())
        ).time // Calculate the minimum date

        // The end picker's callback stores the chosen day's end of day and reloads the list from
        // the API.
        endDatePicker = DatePickerDialog(
            requireContext(),
            2132148549,
            { _, year, monthOfYear, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, monthOfYear, dayOfMonth)
                endDate = endOfDay(selectedDate.time)
                refreshShoppingList(true)
            }, nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH),
            nextWeek.get(Calendar.DAY_OF_MONTH)
        )

        //start
        startDatePicker = DatePickerDialog(
            requireContext(),
            2132148549,
            { _, _, _, _ -> },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        )


        // Neither picker can go before the start of today.
        startDatePicker!!.datePicker?.minDate = startOfDay(Date()).time
        endDatePicker?.datePicker?.minDate = startOfDay(Date()).time

        val datePickerStart = startDatePicker!!
        val datePickerEnd = endDatePicker!!
        val maxDate = Calendar.getInstance()
        maxDate.time = Date()
        // Allow picking dates up to 32 days ahead
        maxDate.add(Calendar.DAY_OF_YEAR, 32)
        datePickerStart.datePicker.maxDate = maxDate.timeInMillis
        datePickerEnd.datePicker.maxDate = maxDate.timeInMillis

        // The Kotlin equals on a nullable String returns false for null, so a missing language or
        // country hides the banner.
        if ((getMUserViewModel()?.databaseLanguage
                .equals("EN") && getMUserViewModel()?.country
                .equals("US") && !isPlanModeActive && isEnabledFeature)
        ) {
            binding!!.plannerBanner.visibleIf(true)
        } else {
            binding!!.plannerBanner.visibleIf(false)
        }

        // Plan mode takes precedence over the branch above and always hides the banner and the
        // end-date container.
        if (isPlanModeActive) {
            binding!!.planModeLayout.visibleIf(true)
            binding!!.endDateContainer.visibleIf(false)
            binding!!.plannerBanner.visibleIf(false)
        }


        UnusedFeatureTracker.getInstance()
        // Marks the shopping list feature as used by clearing its flag in the unused-features
        // parameter and writing the parameter back.
        val parameter = getMPlanViewmodel().getUnusedFeaturesParameter()
        parameter.isUnusedFeatureShoppingList = false
        getMPlanViewmodel().updateUnusedFeaturesParameter(parameter)

    }

    /**
     * Stores the received list in the view model, passes each item through deepCopy, then splits
     * the results into category groups by comparing each item's localized category name with fixed
     * sets of string resources. Each group is removed before the next filter runs, so an item
     * whose name matches two sets lands in the first, and anything unmatched ends up in the final
     * section. Needs an attached context, a binding and a non-null user.
     */
    fun buildListItems(listItemsPlan: ArrayList<ShoppingListItem>, fromSync: Boolean = true) {
        shoppingListViewModel.shoppingListItems = listItemsPlan

        val ll: ArrayList<ShoppingListItem> = ArrayList()
        for (item in listItemsPlan) {
            val item2 = deepCopy(item)
            ll.add(item2)
        }

        val listItems1 = ArrayList(ll)

        listItems = arrayListOf()

        // Matching uses localized text, so an item only joins a group when
        // FoodCategory.localizedName returns exactly one of these resource strings in the current
        // locale.
        val cerealesItems = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)

            listOf(2132083388, 2132084422, 2132088381, 2132083001, 2132086830, 2132083978).any {
                requireContext().getString(it) == itemCategory
            }
        }

// Remove cereales items from listItems1
        listItems1.removeAll(cerealesItems)

// Filter listItems1 items to find fruits
        val frutas_list = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)

            listOf(2132085629, 2132088879, 2132083386, 2132087351).any {
                requireContext().getString(it) == itemCategory
            }
        }

// Remove fruits items from listItems1
        listItems1.removeAll(frutas_list)

// Filter listItems1 items to find vegetables
        val vegetables_list = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)
            requireContext().getString(2132084684) == itemCategory
        }

// Remove vegetables items from listItems1
        listItems1.removeAll(vegetables_list)

// Filter listItems1 items to find proteins
        val protein_option = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)
            listOf(2132088591, 2132088376).any {
                requireContext().getString(it) == itemCategory
            }
        }

// Remove protein items from listItems1
        listItems1.removeAll(protein_option)

// Filter listItems1 items to find oils
        val aceite_list = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)
            listOf(
                2132087952, 2132084834, 2132086141, 2132087404, 2132086323, 2132087350, 2132087905,
                2132083281, 2132083067, 2132086165, 2132087918, 2132085088, 2132086914
            ).any {
                requireContext().getString(it) == itemCategory
            }
        }

// Remove aceite items from listItems1
        listItems1.removeAll(aceite_list)

// Filter listItems1 items to find others
        val others = listItems1.filter { item ->
            val itemCategory = FoodCategory.localizedName(requireContext(), item.category)
            listOf(2132083392, 2132084983, 2132083578).any {
                requireContext().getString(it) == itemCategory
            }
        }

        listItems1.removeAll(others)


        // The two header markers always come first, even when the list is empty.
        listItems.add("header_title")
        listItems.add("header")
        // An empty list shows the empty-state row, disables the end-date and menu controls, tints
        // them with another color resource and reports the empty result to analytics; the else
        // branch restores both controls.
        if (listItemsPlan.isEmpty()) {
            listItems.add("empty_state")

            binding!!.endDateContainer.setEnabled(false)
            binding!!.menuButton.setEnabled(false)

            draletoAnalyticManager.setShoppingListNoResults(
                source
            )
            binding!!.endDateLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131102436
                )
            )
            binding!!.menuButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    2131102436
                )
            )
        } else {


            binding!!.endDateContainer.setEnabled(true)
            binding!!.menuButton.setEnabled(true)

            binding!!.endDateLabel.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    2131099993
                )
            )

            binding!!.menuButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    2131099993
                )
            )
        }

        // Each non-empty group is added after its localized title, in a fixed order ending with
        // the leftover items, so empty groups produce no title.
        if (cerealesItems.isNotEmpty()) {
            listItems.add(getLocalizedString(2132085546, requireContext()))
            listItems.addAll(cerealesItems)
        }

        if (frutas_list.isNotEmpty()) {
            listItems.add(getLocalizedString(2132085628, requireContext()))
            listItems.addAll(frutas_list)
        }


        if (vegetables_list.isNotEmpty()) {
            listItems.add(getLocalizedString(2132084683, requireContext()))
            listItems.addAll(vegetables_list)
        }

        if (protein_option.isNotEmpty()) {
            listItems.add(getLocalizedString(2132088590, requireContext()))
            listItems.addAll(protein_option)
        }

        if (aceite_list.isNotEmpty()) {
            listItems.add(getLocalizedString(2132084848, requireContext()))
            listItems.addAll(aceite_list)
        }

        if (others.isNotEmpty()) {
            listItems.add(getLocalizedString(2132083533, requireContext()))
            listItems.addAll(others)
        }

        if (listItems1.isNotEmpty()) {
            listItems.add(getLocalizedString(2132086298, requireContext()))
            listItems.addAll(listItems1)
        }


        // A spacer row always closes the list.
        listItems.add("spacer")

        // The launched block runs after this method returns, so loading is hidden once the rows
        // have been built; a cache load also scrolls back to the top.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading(false)
            if (!fromSync) binding!!.recyclerView.scrollToPosition(0)
        }

        // The tooltip needs a pending update, signalled by the user flag or the hint, and at least
        // one item. It is 120dp tall in plan mode and 70dp otherwise, and it is anchored to
        // tooltipAnchor.
        if ((getMUserViewModel()!!.shoppingList
                .needsUpdate || needsUpdateHint) && listItemsPlan.isNotEmpty()
        ) {
            needsUpdateHint = false

            showTooltip(
                binding!!.root,
                getString(2132087570),
                2131232836,
                heightDp = if (isPlanModeActive) 120 else 70,
                bottomOfView = binding!!.tooltipAnchor,
            )
        }

        // needsUpdate is cleared and saved after every build, including empty ones;
        // needsUpdateHint carries the tooltip to a later build.
        getMUserViewModel()!!.shoppingList.needsUpdate = false

        shoppingListViewModel.saveUser(getMUserViewModel()!!)

        binding!!.recyclerView.addOnScrollListener(ScrollListener(this, 4))


    }

    /**
     * Launched on the main dispatcher. Needs a non-null user, and forceRequest is passed straight
     * through to fetchCircularGoalData.
     */
    private fun fetchShoppingList(forceRequest: Boolean = true) {
        lifecycleScope.launch(Dispatchers.Main) {
            shoppingListViewModel.fetchCircularGoalData(
                getMUserViewModel()!!,
                source,
                forceRequest
            )
        }
    }

    /** [showLoading] for the export callbacks: the loading mark while the list is exported. */
    fun setLoadingState(isLoading: Boolean) = showLoading(isLoading)

    /**
     * While loading, the content is made INVISIBLE, which keeps its layout space, and the
     * indicator is shown; the opposite case hides the indicator through visibleIf.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding!!.loadingIndicator.visibility = View.VISIBLE
            binding!!.contentLayout.visibility = View.INVISIBLE
            return
        }
        binding!!.loadingIndicator.visibleIf(false)
        binding!!.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Opens the calendar sheet on the current end, or on now, and passes the start date as a lower
     * limit. The tag value equals the one the result listener in setupListeners checks for to
     * update endDate.
     */
    fun showEndDatePicker() {
        val initialDay = endDate ?: Date()
        val startLimit = startDate ?: Date()

        val bundle = Bundle()
        val calendarSheet = ShoppingListCalendarBottomSheet()
        bundle.putString("SHOPPING_LIST_CALENDAR_REPONSE_TAG", "CALENDAR_RESPONSE_TAG_END_DATE")
        bundle.putLong("SHOPPING_LIST_CALENDAR_INITIAL_SELECTED_DAY", initialDay.time)
        bundle.putLong("SHOPPING_LIST_CALENDAR_START_DATE_LIMIT", startLimit.time)
        calendarSheet.arguments = bundle
        calendarSheet.show(parentFragmentManager, "")
    }

    /**
     * The start request passes no lower limit, and its tag makes the result listener update
     * startDate.
     */
    fun showStartDatePicker() {
        val initialDay = startDate ?: Date()

        val bundle = Bundle()
        val calendarSheet = ShoppingListCalendarBottomSheet()
        bundle.putString("SHOPPING_LIST_CALENDAR_REPONSE_TAG", "CALENDAR_RESPONSE_TAG_INTITAL_DATE")
        bundle.putLong("SHOPPING_LIST_CALENDAR_INITIAL_SELECTED_DAY", initialDay.time)
        calendarSheet.arguments = bundle
        calendarSheet.show(parentFragmentManager, "")
    }

    /**
     * Shows the refresh control and starts its rotation before checking whether the fragment is
     * usable, then clears the item buffers, refreshes goal data without forcing, and requests
     * items for the current range, falling back to now for missing dates. Each call observes a
     * newly returned LiveData for as long as the view lives.
     */
    fun refreshShoppingList(isItFromApi: Boolean = true) {

        binding!!.refreshContainer.visibleIf(true)
        updateRefreshState(false)

        if (!isFragmentUsable(this)) return

        shoppingItems.clear()
        pendingItems.clear()


        fetchShoppingList(false)

        val data = shoppingListViewModel.fetchShoppingListItems(
            startDate ?: Date(),
            endDate ?: Date(),
            isItFromApi
        )

        data.observe(viewLifecycleOwner) { response ->
            if (response.success && isFragmentUsable(this)) {
                buildListItems(response.data as ArrayList<ShoppingListItem>)
            }
        }


    }

    /**
     * Chooses the label from the refreshing state or the user's needsUpdate flag, then spins
     * refreshContainer from 0 to 360 degrees every 500 ms with infinite repeats. The update
     * listener cancels the animator once binding is null.
     */
    private fun updateRefreshState(isRefreshing: Boolean = false) {
        if (isRefreshing) {
            binding!!.refreshLabel.text = getString(2132084764)
        } else {

            val needsUpdate =
                getMUserViewModel()?.shoppingList?.needsUpdate == true

            binding!!.refreshLabel.text = if (needsUpdate) {
                getString(2132088551)
            } else {
                getString(2132084763)
            }
        }

        val rotateAnimation = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener { animation ->
                val currentBinding = binding
                if (currentBinding == null) {
                    animation.cancel()
                } else {
                    currentBinding.refreshContainer.rotation = animation.animatedValue as Float
                }
            }
        }


        rotateAnimation.start()
    }

    /**
     * Shows the menu as a ListBottomSheet in filter mode, built from buildPopupMenuItems.
     */
    private fun popUpMenu() {

        val listPopupMenuItemsAnnoying = buildPopupMenuItems()

        val dialog = ListBottomSheet.newInstance(
            isFilterPopup = true, itemsFromDetail = listPopupMenuItemsAnnoying
        )

        dialog.show(parentFragmentManager, "CustomBottomSheet")

    }

    /**
     * Two entries always appear, one starting CustomInputActivity and one opening the custom item
     * modal; a third entry for the AI list is added only for US users with the EN database
     * language.
     */
    fun buildPopupMenuItems(): ArrayList<PopupMenuItem> {

        val listPopupMenuItemsAnnoying = arrayListOf<PopupMenuItem>()


        listPopupMenuItemsAnnoying.add(
            PopupMenuItem(
                id = 0,
                enabled = true,
                label = getString(2132087560),
                iconResId = 2131232819,
                onClick = {

                    val customInput = Intent(context, CustomInputActivity::class.java)
                    startActivity(customInput)

                }

            ))

        listPopupMenuItemsAnnoying.add(
            PopupMenuItem(
                id = 0,
                enabled = true,
                label = getString(2132087561),
                iconResId = 2131232395,
                onClick = {

                    openAddOwnItemModal()

                }

            ))


        val user = getMUserViewModel()?.country
        val language = getMUserViewModel()?.databaseLanguage
        if (user == "US" && language == "EN" && isEnabledFeature) {


            listPopupMenuItemsAnnoying.add(
                PopupMenuItem(
                    id = 2,
                    enabled = true,
                    label = getString(2132086826),
                    iconResId = 2131232823,
                    onClick = {
                        openAppInStoreAI()

                    }

                ))

        }

        return listPopupMenuItemsAnnoying
    }

    private fun openAppInStoreAI() {
        // Closes this sheet before showing the AI list sheet on the same parent fragment manager.
        dismiss()

        val gptFragment = AiShoppingList()
        gptFragment.show(parentFragmentManager, "BottomSheetGPT")
    }

    private fun openAddOwnItemModal() {
        // Unlike the AI entry, this keeps the shopping list open beneath the modal.
        val customItemModal = CustomItemModal()
        customItemModal.show(parentFragmentManager, "CustomItemModal")
    }

    /**
     * The list's loading dialog, made on first use; ui.shoppinglist.PurchasedListener dismisses it
     * when an answer comes back. Guess: nothing in the tree shows it; dismissing an unshown dialog
     * does nothing visible.
     */
    val lazyFlag: Lazy<app.ui.hiltbase.LoadingDialog> = lazy { app.ui.hiltbase.LoadingDialog.newInstance() }

    /**
     * [getMUserViewModel] as the property that the Kotlin callers read (`fragment.mUserViewModel`).
     * Declared on the Kotlin subclasses, not on BaseBottomSheetRounded: there it hid
     * getMUserViewModel() from the subclasses of the Java HiltBaseRoundedBottomSheet.
     */
    val mUserViewModel: User?
        @JvmName("userViewModelProperty") get() = getMUserViewModel()
}
