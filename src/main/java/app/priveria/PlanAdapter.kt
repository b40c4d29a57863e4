/*
 * Drives the plan tab's RecyclerView. getItemViewType maps each row model in adapterData to a view
 * type number, onCreateViewHolder inflates the matching binding into a holder that keeps this
 * adapter as its owner, and onBindViewHolder casts the holder and the row model by that same
 * number, then sets text, visibility and click listeners. Rows read their state from several
 * places: their own row model, the adapter's dailyRecord and user, the app preferences in
 * sharedPrefs, and the fragment and view models carried by composeParams, so those must be ready
 * before rows bind. removeMealItem, removeCopyFromYesterday and the companion's addMealItem and
 * updateRecords edit adapterData.currentList in place, and each follows its edit with the notify
 * call for the position it touched.
 */
package app.priveria

import androidx.compose.runtime.Composable
import actions.AddMealItemClickAction
import app.notifications4.parseDate
import app.recipe.editor.AlertAction
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ui2.PlanBannersBinding as ItemBinding
import billing.GetFamilyPlanState
import buttonbinding.UpdateDescriptionBinding
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAdjustServings
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterBanners
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterBodyWater
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterCopyFromYesterday
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterDailyRecordHeader
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterDashboardCalories
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderWater
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealPlanBuilderBanners
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealPlanningBanner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterPlannerHeaderTutorial
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterReferralBannerDraletoPremium
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterSearchButton
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterShortcuts
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterShortcutsPremium
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterSpacer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterViewSuggestions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import app.ui.binding.BannerBinding
import databinding.BodyWaterBinding
import databinding.ChartBinding
import app.ui.binding.ComposeContentBinding
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.ConstraintViewBinding
import databinding.CopyFromYesterdayBinding
import app.ui.binding.DualLayoutBinding
import app.ui.binding.EventBuilder
import databinding.HeaderBinding
import app.ui.binding.ImageTextPairBinding
import databinding.MealItemBinding
import databinding.MealPlanBuilderBannerBinding
import app.ui.binding.OnboardingBinding
import databinding.ReferralBannerBinding
import databinding.WaterHeaderBinding
import dates.isTodayOrFuture
import exercisebinding.AdjustViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import main.PermissionBannerClickListener
import permissions.PermissionsManager
import app.planner.PlannerList
import obvabex.ObvaBexDetailsClickListener
import plantab.PlanTabClickListener
import app.migrations.AppPreferences as SharedPreferencesFitia
import progress.PlanTabAction
import app.tasks.SwitchRunnable
import search.SearchIconClickListener
import servingsbinding.AgeDialogBinding
import suggestions.ViewSuggestionsClickAction
import time.BasicReminder
import touch.Touch
import app.notifications4.DateUtils
import app.notifications4.deepCopy
import app.notifications4.dpToPx
import app.notifications4.fadeOut
import app.notifications4.isFragmentUsable
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.shakeView
import app.plan.coroutines.PlanViewModel
import java.util.Date
import kotlin.math.roundToInt

/**
 * The adapter reads adapterData.currentList by position in every callback, so the list order is
 * the on-screen order. dailyRecord is a var because updateRecords swaps it along with the rows.
 * tutorialFragment may be null.
 */
class PlanAdapter(
    val context: Context,
    var dailyRecord: DailyRecord,
    val user: User,
    val adapterData: PlannerList,
    val tutorialFragment: CountCaloriesTutorialFragment?,
    private val mPlanViewModel: PlanViewModel,
    val composeParams: ComposeParams,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The plan screen's view model, as the row holders read it. */
    val planViewModel: PlanViewModel get() = mPlanViewModel

    /** The rows, as PlanItemTouchCallback reads them. */
    val plannerList: PlannerList get() = adapterData

    /** The rows, as the tutorial's header refresh (BannerPostRunnable) replaces them in place. */
    val items: PlannerList get() = adapterData

    /** The rows, as the "view suggestions" row's close (ClickHandler kind 13, built here as PlanTabClickListener) edits them. */
    val planData: PlannerList get() = adapterData

    /** The app's preferences ([sharedPrefs]) that ClickHandler kind 13 stores the closed suggestion rows in. */
    fun preferences(): SharedPreferencesFitia = sharedPrefs

    /**
     * The value is true only when the mass/volume unit is exactly "imperial". Because of the !!,
     * reading it throws NullPointerException when the user has no preferences or no metric
     * preferences.
     */
    val isImperialUnits: Boolean
        get() = user.preferences?.metricPreferences?.let { metricPreferences ->
            metricPreferences.massVolumeUnit == "imperial"
        }!!

    /**
     * Follows the same rule as isImperialUnits, for the energy unit: true only for exactly "kj".
     * The single exercise row (type 13) uses it to decide whether burned calories are converted to
     * kilojoules before rounding.
     */
    val isEnergyUnitKj: Boolean
        get() = user.preferences?.metricPreferences?.let { metricPreferences ->
            metricPreferences.energyUnit == "kj"
        }!!

    /**
     * This is the label after the calorie figure in the single exercise row. The !! throws when
     * the user has no metric preferences or the call returns null.
     */
    val calorieUnit: String
        get() = user.preferences?.metricPreferences?.fetchUnitOfCalorieToShow()!!

    /**
     * The screen must assign this before anything reads itemTouchHelper. A read before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var touchHelper: ItemTouchHelper

    /** [touchHelper] under the name the row's long-press switch (SwitchRunnable) starts the drag with. */
    val itemTouchHelper: ItemTouchHelper get() = touchHelper

    var rootView: View? = null
    var pendingAction: OnboardingBannerAdapter? = null
    var animator: SwitchRunnable? = null
    var animatorX: SwitchRunnable? = null
    var animatorY: SwitchRunnable? = null
    var touchStartX = 0f
    var touchStartY = 0f
    var startTime: Long = 0
    /**
     * This is a val set to true and never changed, so in the add-meal row (type 7) only the
     * last-position check decides whether the 133 dp bottom margin is applied.
     */
    val canRefresh: Boolean? = true
    /**
     * Holds each holder that onCreateViewHolder builds in its when branch. Types 0, 1 and 18
     * return before that point and are not added.
     */
    private val viewHolders = mutableListOf<Any>()

    /**
     * Built on first access from the adapter's context, so the preferences object is not created
     * until a row or listener first reads it.
     */
    val sharedPrefs: SharedPreferencesFitia by lazy { SharedPreferencesFitia(context) }

    val cachedItems = arrayListOf<Any>()

    /**
     * All three handlers use the main looper, so anything posted to them runs on the UI thread.
     */
    private val idleHandler = Handler(Looper.getMainLooper())

    val handler = Handler(Looper.getMainLooper())

    /**
     * Animation lengths in milliseconds.
     */
    val fadeDurationMs = 500L
    private val slideDurationMs = 600L
    private val pulseDurationMs = 300L

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * How long a meal header is held before its long-press runnable runs (MealItemTouchListener):
     * the system long-press timeout, as the meal item rows measure it.
     */
    val longPressDelay: Long get() = ViewConfiguration.getLongPressTimeout().toLong()

    // View types are the ordinals of the adapter's view type enum
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The number chosen by getItemViewType selects both the holder cast and the row model cast
        // here. Both must match what onCreateViewHolder built for that number, or the cast throws
        // ClassCastException.
        when (holder.itemViewType) {

            // Day header row. It sets the search input and footer from the row's quick record,
            // sets the footer, animation and root containers from the plan-sharing member state,
            // and wires the header's click listeners.
            0 -> {
                with(holder as ActivationStateManager) {

                    // The local dailyRecord declared below shadows the adapter property for the
                    // rest of this block. The visibility rules here therefore follow the header
                    // row's own record, not owner.dailyRecord.
                    val banner =
                        adapterData.currentList[position] as PlanAdapterDailyRecordHeader

                    val dailyRecordHeaderRecyclerItem = banner.dailyRecordHeaderRecyclerItem

                    val dailyRecord = dailyRecordHeaderRecyclerItem.dailyRecord

                    val mealProgress = dailyRecord.mealProgress

                    dailyRecord.mealProgress.targetCalories

                    val quickRecord = dailyRecord.quickRecord

                    val compose = owner.composeParams

                    // && binds tighter than ||, so the test reads (record present and status -1)
                    // or (no record). In either case the search input is hidden. Only a quick
                    // record with any other status reaches the else branch.
                    if (quickRecord != null && quickRecord.status == -1 || dailyRecord.quickRecord == null) {
                        binding.searchInput.setVisibleOrGone(false)
                    } else {
                        println("quickRecord")
                        binding.footerView.setVisibleOrGone(true)

                        // composeParams.progressViewModel must be non-null whenever the quick
                        // record is active, or this !! throws.
                        val progressViewModel = compose.progressViewModel!!
                        // The search input visibility is only changed while the progress view
                        // model is not initialized. It is shown when the tutorial has not been
                        // shown and hidden when it has. Once the view model is initialized, the
                        // input keeps whatever state it had.
                        if (!progressViewModel.initialized) {
                            binding.footerView.setVisibleOrGone(true)
                            val isTutorialShown = owner.sharedPrefs.isTutorialShown()
                            if (!isTutorialShown) {
                                binding.searchInput.setVisibleOrGone(true)
                            } else {
                                binding.searchInput.setVisibleOrGone(false)
                            }
                        }
                        Log.d(
                            "isCompletedDayEventLogged",
                            mealProgress.isCompletedDayEventLogged.toString()
                        )
                    }

                    val obvaBex = dailyRecordHeaderRecyclerItem.obvaBex

                    // With obvaBex data present, the fragment in composeParams must be non-null,
                    // because the listeners below need its parentFragmentManager.
                    if (obvaBex != null) {
                        val fragment = compose.fragment!!
                        val fragmentManager = fragment.parentFragmentManager

                        // The first four views get ObvaBexClickListener on the same fragment
                        // manager, told apart by kinds 0 to 3. The fourth icon gets the details
                        // listener with this holder and kind 20.
                        binding.primaryIcon.setOnClickListener(ObvaBexClickListener(fragmentManager, 0))
                        binding.actionView.setOnClickListener(ObvaBexClickListener(fragmentManager, 1))
                        binding.counterText.setOnClickListener(ObvaBexClickListener(fragmentManager, 2))
                        binding.secondaryIcon.setOnClickListener(ObvaBexClickListener(fragmentManager, 3))
                        binding.tertiaryIcon.setOnClickListener(ObvaBexDetailsClickListener(this, 20))

                        println("---------- SET PLAN SYNC ----------------")

                        val isPremium = owner.user.isPremium

                        val animationContainer = binding.animationView
                        val rootContainer = binding.rootLayout

                        // Non-premium users never see the sharing UI: root and animation are
                        // hidden. The footer container is not touched on this path.
                        if (!isPremium) {
                            rootContainer.setVisibleOrGone(false)
                            animationContainer.setVisibleOrGone(false)
                        } else {
                            // Looks up this user's entry by userID. A null result is handled
                            // separately, further down.
                            val obvaBexMember = obvaBex.fetchCurrentMember(owner.user.userID)
                            val footerContainer = binding.footerContainer

                            if (obvaBexMember != null) {
                                when {
                                    // The order of cases matters. A non-master member with
                                    // syncPlan shows the footer and animation. A master shows the
                                    // footer and root whatever syncPlan is. Anyone else gets all
                                    // three hidden.
                                    !obvaBexMember.isMaster && obvaBexMember.syncPlan -> {
                                        setupLeftText(dailyRecord)
                                        footerContainer.setVisibleOrGone(true)
                                        animationContainer.setVisibleOrGone(true)
                                        rootContainer.setVisibleOrGone(false)
                                    }

                                    obvaBexMember.isMaster -> {
                                        Log.d("obvaBexVisibility", "obvaBexMember isMaster ")
                                        footerContainer.setVisibleOrGone(true)
                                        animationContainer.setVisibleOrGone(false)
                                        rootContainer.setVisibleOrGone(true)
                                        setupLeftText(dailyRecord)
                                    }

                                    else -> {
                                        Log.d("obvaBexVisibility", "obvaBex deactivated ")
                                        footerContainer.setVisibleOrGone(false)
                                        animationContainer.setVisibleOrGone(false)
                                        rootContainer.setVisibleOrGone(false)
                                    }
                                }
                            } else {
                                // With no member entry, only the footer is hidden. The animation
                                // and root containers keep the visibility they had from an earlier
                                // bind of this holder.
                                Log.d("obvaBexVisibility", "obvaBexMember null ")
                                footerContainer.setVisibleOrGone(false)
                            }
                        }

                    } else {
                        // No obvaBex data on the row hides all three containers, so a recycled
                        // holder does not keep sharing UI from a previous day.
                        binding.footerContainer.setVisibleOrGone(false)
                        binding.rootLayout.setVisibleOrGone(false)
                        binding.animationView.setVisibleOrGone(false)
                    }

                    val onClickOpenEquivalents = owner.sharedPrefs

                    // The search input opens through PlanTabClickListener kind 12, which is given
                    // the preferences object as its data.
                    binding.searchInput.setOnClickListener(
                        PlanTabClickListener(12, onClickOpenEquivalents, owner)
                    )
                }
            }

            // Dashboard row. It builds the day pager (calories, exercise and, when fasting is on,
            // a third page), restores the selected page, wires three debounced buttons and starts
            // the countdown for the page shown.
            1 -> {
                with(holder as BarMath) {
                    val data = adapterData.currentList[position] as PlanAdapterDashboardCalories

                    println("UJPDATEING DASHBOARDDD 222222222")

                    // The event code view is hidden while the row is in cooking mode and shown
                    // otherwise.
                    binding.eventCode.setVisibleOrGone(!data.isCookingMode)

                    val dailyRecord = owner.dailyRecord
                    val user = owner.user
                    val composeParams = owner.composeParams
                    val fragmentAdapter = composeParams.fragment
                    val planViewModel = owner.mPlanViewModel

                    // The pager adapter needs the fragment's childFragmentManager and lifecycle,
                    // which are only usable while the fragment is added, not detached and attached
                    // to an activity. When any of these fails, the pager keeps its previous
                    // adapter.
                    if (fragmentAdapter != null && fragmentAdapter.isAdded && !fragmentAdapter.isDetached && fragmentAdapter.activity != null) {
                        Log.e("dashboardViewPager", user.preferences!!.fastPreferences.toString())

                        val fastPreferences = user.preferences!!.fastPreferences
                        val numberItems: Int
                        // Enabled fasting preferences give 3 pages and show the third button
                        // (autoMetadata). Otherwise there are 2 pages and that button is hidden.
                        if (fastPreferences != null && fastPreferences.enabled) {
                            binding.autoMetadata.setVisibleOrGone(true)
                            numberItems = 3
                        } else {
                            binding.autoMetadata.setVisibleOrGone(false)
                            numberItems = 2
                        }

                        println("numberItems $numberItems")

                        // -- Configurar el ViewPager2
                        binding.encodedPayload.adapter = DayPagerAdapter(
                            fragmentAdapter.childFragmentManager,
                            numberItems,
                            dailyRecord,
                            fragmentAdapter.lifecycle
                        )

                        // -- Desactivar animacions del RecyclerView intern
                        var myRecyclerView: RecyclerView? = null
                        // ViewPager2 lays out its pages in an internal RecyclerView child. The
                        // loop takes the first such child so the next line can clear its item
                        // animator. If no child matches, the null-safe call does nothing.
                        for (i in 0 until binding.encodedPayload.childCount) {
                            val child: View = binding.encodedPayload.getChildAt(i)
                            if (child is RecyclerView) {
                                myRecyclerView = child
                                break
                            }
                        }
                        myRecyclerView?.itemAnimator = null

                        // The view model's saved page wins. Without it, the fallback is page 2
                        // when fasting is enabled and page 0 otherwise. Setting the item without
                        // smooth scrolling avoids animating a jump on every bind.
                        val savedDayMode = planViewModel.dashboardPage.value
                        val targetPosition = savedDayMode
                            ?: if (user.preferences!!.fastPreferences?.enabled == true) 2 else 0
                        binding.encodedPayload.setCurrentItem(targetPosition, false)
                    }

                    // While the tutorial counts as shown, the pager and the extras are hidden.
                    // Otherwise both are visible.
                    if (owner.sharedPrefs.isTutorialShown()) {
                        binding.encodedPayload.setVisibleOrGone(false)
                        binding.extras.setVisibleOrGone(false)
                    } else {
                        binding.encodedPayload.setVisibleOrGone(true)
                        binding.extras.setVisibleOrGone(true)
                    }

                    // Each button ignores repeated taps within 1000 ms and runs
                    // DashboardClickAction with this holder, kinds 0, 1 and 2.
                    // composeParams.fragment must be non-null here even when the attached check
                    // above failed.
                    setDebouncedClickListener(
                        1000L, binding.eventMillis, composeParams.fragment!!,
                        DashboardClickAction(owner, this, 0)
                    )
                    setDebouncedClickListener(
                        1000L, binding.productId, composeParams.fragment,
                        DashboardClickAction(owner, this, 1)
                    )
                    setDebouncedClickListener(
                        1000L, binding.autoMetadata, composeParams.fragment,
                        DashboardClickAction(owner, this, 2)
                    )

                    // This second choice of page falls back to the stored
                    // "ARGS_LAST_DASHBOARD_VIEW" value (default 0), not to the fasting rule.
                    // Example: the view model has no page, fasting is on and the stored value is
                    // 1. The pager is first set to 2 above, then moved to 1 here.
                    val savedIndex = planViewModel.dashboardPage.value
                        ?: owner.sharedPrefs.prefs.getInt("ARGS_LAST_DASHBOARD_VIEW", 0)

                    binding.encodedPayload.setCurrentItem(savedIndex, false)

                    // DialogActionHandler gets both the adapter and this holder, so page changes
                    // can reach the holder's views and the adapter's state.
                    binding.encodedPayload.registerOnPageChangeCallback(
                        DialogActionHandler(owner, this)
                    )

                    // Starts the countdown that matches the page shown. Any index other than 0, 1
                    // or 2 starts none.
                    when (savedIndex) {
                        0 -> triggerCaloriesCountdown()
                        1 -> triggerExerciseCountdown()
                        2 -> triggerFastingCountdown()
                    }

                    val isTutorialShown = owner.sharedPrefs?.isTutorialShown()
                    if (isTutorialShown == true) {
                        binding.encodedPayload.setVisibleOrGone(false)
                        binding.extras.setVisibleOrGone(false)
                    } else {
                        binding.encodedPayload.setVisibleOrGone(true)
                        binding.extras.setVisibleOrGone(true)
                    }
                }
            }

            // Banner row. It has two parts: the notification-permission banner, driven by the
            // saved banner state, and the premium area, which shows either a composed banner, a
            // discount or free-trial countdown, or the fallback banner.
            18 -> {
                with(holder as PriveRiaViewHolder) {
                    val data = adapterData.currentList[position] as PlanAdapterBanners
                    val bannerRecyclerItem = data.bannerRecyclerItem
                    val owner = this.owner
                    val composeParamsAdapter = owner.composeParams
                    // composeParams must carry a permissions manager and the app preferences for
                    // this row, or these !! throw.
                    val permissionsManager = composeParamsAdapter.permissionsManager!!
                    val sharedPrefsDraleto = composeParamsAdapter.sharedPreferencesDraleto!!
                    val fragmentAdapter = composeParamsAdapter.fragment

                    // The permission part runs only while composeParams has a fragment. Without
                    // one, the banner keeps its previous visibility.
                    if (fragmentAdapter != null) {
                        // Counts as granted when notifications are enabled and either the runtime
                        // permission is held or the view model records that the permission was
                        // already requested.
                        val isStatusGranted = permissionsManager.areNotificationsEnabled() &&
                            (PermissionsManager.hasPermission(owner.context) || owner.mPlanViewModel.isNotificationPermissionRequested)
                        if (!isStatusGranted) {
                            // Not granted, but the saved state says "GRANTED" (checked
                            // case-insensitively through uppercase): the state is rewritten to
                            // "DECLINE", so the banner shows again below.
                            if (sharedPrefsDraleto.getPermissionBannerState() != null) {
                                val savedStatus = sharedPrefsDraleto.getPermissionBannerState()?.uppercase()
                                if (savedStatus == "GRANTED") {
                                    sharedPrefsDraleto.setPermissionBannerState("DECLINE")
                                }
                            }

                            // The close button uses BannerCloseClickListener kind 0. The pager
                            // inside the DECLINE case uses kind 1 of the same listener.
                            binding.closeButton.setOnClickListener(
                                BannerCloseClickListener(this, sharedPrefsDraleto, owner, 0)
                            )

                            // "DECLINE" shows the banner and wires its tap to
                            // PermissionBannerClickListener kind 3. "PERSISTENT_DECLINE" and
                            // "GRANTED" hide it. Any other non-null value matches no case and
                            // leaves visibility unchanged.
                            when (sharedPrefsDraleto.getPermissionBannerState()) {
                                "DECLINE" -> {
                                    binding.permissionBanner.setVisibleOrGone(true)

                                    binding.permissionBanner.setOnClickListener(
                                        PermissionBannerClickListener(permissionsManager, owner, this, 3)
                                    )

                                    binding.viewPager.setOnClickListener(
                                        BannerCloseClickListener(this, sharedPrefsDraleto, owner, 1)
                                    )
                                }
                                "PERSISTENT_DECLINE" -> {
                                    binding.permissionBanner.setVisibleOrGone(false)
                                }
                                "GRANTED" -> {
                                    binding.permissionBanner.setVisibleOrGone(false)
                                }
                                // With no saved state yet, a coroutine on the fragment's view
                                // lifecycle scope rebinds every row, but only if the fragment is
                                // still added when it runs.
                                null -> {
                                    fragmentAdapter.viewLifecycleOwner.lifecycleScope.launch {
                                        if (fragmentAdapter.isAdded) {
                                            owner.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        } else {
                            // The banner is hidden only when notifications are enabled and the
                            // permission is actually held. Being granted only through the
                            // requested flag leaves its visibility as it was.
                            if (permissionsManager.areNotificationsEnabled() && PermissionsManager.hasPermission(owner.context)) {
                                binding.permissionBanner.setVisibleOrGone(false)
                            }
                        }
                    }

                    /* ---------------- PREMIUM BANNER --------------- */
                    if (bannerRecyclerItem.showBanner) {
                        // Marks this holder as showing the composed banner. The discount path
                        // below reads the flag before hiding the banner container.
                        isBound = true
                        binding.composeView.setVisibleOrGone(true)
                        binding.viewPager.setVisibleOrGone(false)
                        binding.bannerContainer.setVisibleOrGone(false)

                        // The composed banner replaces both the pager and the discount container
                        // while showBanner is true.
                        binding.composeView.setContent {
                            PriveRiaBannerScreen()
                        }
                    } else {
                        /* ------------------ TIMER --------------------- */
                        val firstDiscount = bannerRecyclerItem.discount
                        val initialDiscount = if (firstDiscount != null) deepCopy(firstDiscount) else null
                        // ArrayList's copy constructor gives a new list, so later changes to the
                        // row model's item list do not alter the items passed to showDiscount.
                        val filteredItems = ArrayList(bannerRecyclerItem.items)
                        val isPremiumValidated = bannerRecyclerItem.isPremiumValidated
                        // Until the premium state is validated, nothing in the premium area
                        // changes, apart from the log.
                        if (!isPremiumValidated) {
                            Log.d("isPremiumValidated", "isPremiumValidated FALSE")
                        } else {
                            val currentUser = owner.user

                            // The discount is dropped when it has already been consumed, or when a
                            // promotional free trial is active. Otherwise the row's discount is
                            // shown as it is.
                            var shownDiscount: TemporaryDiscount? = initialDiscount
                            if (!owner.sharedPrefs.isDiscountConsumed()) {
                                if (owner.sharedPrefs.getFreeTrialResponse()?.isPromoFreeTrial == true) {
                                    shownDiscount = null
                                }
                            } else {
                                shownDiscount = null
                            }

                            val hasFreeTrial = owner.sharedPrefs.getFreeTrialResponse()?.isPromoFreeTrial == true

                            // Without a discount, the type passed is -1.
                            val isCardAutoLoading =
                                GetFamilyPlanState.isCardAutoLoading(initialDiscount?.type ?: -1)
                            Log.d("DEBUG_BILLIMG", "ON ADAPTER  ${filteredItems.size}")

                            // Nothing to count down (no discount and no free trial) or no items:
                            // free users get the fallback banner, and premium users get any
                            // running timer stopped and both banner views hidden.
                            if ((shownDiscount == null && !hasFreeTrial) || filteredItems.isEmpty()) {
                                if (!currentUser.isPremium) {
                                    binding.composeView.setVisibleOrGone(false)
                                    showFallbackBanner()
                                } else {
                                    // The timer is lateinit and only set once a countdown has started
                                    try {
                                        // mTimerPremium is lateinit and is assigned only when a
                                        // countdown starts, so cancelling before the first
                                        // countdown throws the caught exception, which is ignored.
                                        mTimerPremium.cancel()
                                    } catch (e: UninitializedPropertyAccessException) {
                                    }
                                    binding.composeView.setVisibleOrGone(false)
                                    binding.viewPager.setVisibleOrGone(false)
                                }
                            } else {
                                binding.viewPager.setVisibleOrGone(false)

                                // With a free trial, the time left is the trial's restTimer (0
                                // when missing). Otherwise it is the discount end, or
                                // BasicReminder.defaultEndTime() without one, minus now. Example:
                                // an end 90,000 ms ahead gives 90,000 ms, which runs the countdown
                                // below.
                                val restTimerValue = if (owner.sharedPrefs.getFreeTrialResponse()?.isPromoFreeTrial == true) {
                                    owner.sharedPrefs.getFreeTrialResponse()?.restTimer ?: 0L
                                } else {
                                    val endMillis = shownDiscount?.endDate?.time ?: BasicReminder.defaultEndTime()
                                    endMillis - Date().time
                                }

                                val fragment = composeParamsAdapter.fragment!!
                                // Views are only changed while the fragment is still usable.
                                // Otherwise the premium area keeps its previous state.
                                if (fragment.isFragmentUsable(composeParamsAdapter.fragment)) {
                                    // Banner visibility decisions --------------------------------
                                    if (currentUser.isPremium && !isCardAutoLoading) {
                                        binding.viewPager.setVisibleOrGone(false)
                                        if (!isBound) {
                                            binding.bannerContainer.setVisibleOrGone(false)
                                        }
                                    } else if (restTimerValue > 0L) {
                                        // Cancels the timer from an earlier bind of this holder
                                        // first, so only one countdown drives the banner at a
                                        // time.
                                        try {
                                            mTimerPremium.cancel()
                                        } catch (e: UninitializedPropertyAccessException) {
                                        }
                                        binding.viewPager.setVisibleOrGone(false)
                                        binding.bannerContainer.setVisibleOrGone(true)
                                        // Draws the discount once straight away, so the banner is
                                        // filled before the timer's first tick.
                                        showDiscount(hasFreeTrial, filteredItems, shownDiscount, restTimerValue)

                                        // Ticks every 1000 ms with the milliseconds left and
                                        // redraws the discount. When it finishes, it switches to
                                        // the fallback banner.
                                        val timer = object : CountDownTimer(restTimerValue, 1000L) {
                                            override fun onTick(millisUntilFinished: Long) {
                                                showDiscount(hasFreeTrial, filteredItems, shownDiscount, millisUntilFinished)
                                            }

                                            override fun onFinish() {
                                                showFallbackBanner()
                                            }
                                        }
                                        // Stored on the holder so the next bind or the no-discount
                                        // path can cancel it.
                                        mTimerPremium = timer
                                        timer.start()
                                    } else {
                                        // No time left (0 or negative, such as an expired end
                                        // date): the container is hidden and the fallback banner
                                        // is shown.
                                        binding.bannerContainer.setVisibleOrGone(false)
                                        showFallbackBanner()
                                    }
                                }
                            }
                        }
                    }

                    /* -------------------  ON CLICK  ------------------ */
                    binding.bannerContainer.setOnClickListener(PlanAdapterClickListener(owner, 2))
                }
            }

            // Meal header row: the holder's bindMealItem does the work, given the header data and
            // the position.
            5 -> {
                with(holder as MealItemViewHolder3) {
                    val banner = adapterData.currentList[position] as PlanAdapterHeaderMeal
                    bindMealItem(banner.headerMeal, position)
                }
            }

            // Add-meal button row. It plays a one-time focus animation, optionally shakes, shows a
            // hint text set by a preference, and wires a debounced add action.
            7 -> {
                with(holder as ConstraintDayHolder) {
                    val data =
                        adapterData.currentList[position] as PlanAdapterAddingButtonMealItem
                    val button = data.addingMealItemButton
                    val showFocus = button.showFocusAnimation

                    if (showFocus) {
                        // The flag is cleared on the row model before animating, so a later rebind
                        // of the same row does not play the focus animation again.
                        button.showFocusAnimation = false
                        binding.composeView.setVisibleOrGone(true)
                        val animationView = binding.composeView
                        // The view fades out over 5200 ms. The coroutine below hides it after the
                        // same delay, so it ends up gone, not just transparent.
                        animationView.fadeOut(5200L)

                        // The resource colour is turned into a Compose Color, which the animation
                        // content is drawn with.
                        val focusColor = Color(ContextCompat.getColor(owner.context, R.color.orange_790))
                        animationView.setContent {
                            FotoNFCanimation(color = focusColor)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(5200L)
                            binding.composeView.setVisibleOrGone(false)
                        }
                    } else {
                        binding.composeView.setVisibleOrGone(false)
                    }

                    // Unlike the focus flag, showShakeAnimation is not cleared here, so the card
                    // shakes on every bind while it stays true.
                    if (button.showShakeAnimation) {
                        binding.cardView.shakeView()
                    }

                    // The hint text shows only when the
                    // "HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER" preference is true. It defaults
                    // to false.
                    binding.textView.setVisibleOrGone(owner.sharedPrefs.prefs.getBoolean("HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER", false))

                    val cardView = binding.cardView
                    // The debounce is tied to the fragment's view lifecycle owner, which must
                    // exist, or the !! throws. AddMealItemClickAction kind 18 receives the button
                    // data.
                    setDebouncedClickListener(
                        1000L, cardView, owner.composeParams.fragment!!.viewLifecycleOwner,
                        AddMealItemClickAction(18, owner, button)
                    )

                    // Only the last row of the list gets a 133 dp bottom margin. Example: with 20
                    // rows, the button at position 19 gets the margin.
                    if (owner.canRefresh == true && position == owner.adapterData.currentList.size - 1) {
                        val params =
                            cardView.layoutParams as ConstraintLayout.LayoutParams
                        params.bottomMargin = 133f.dpToPx()
                        cardView.layoutParams = params
                    }
                }
            }

            // Add-exercise button row: its inner layout opens PlanTabAction kind 19, with taps
            // within 1000 ms ignored.
            15 -> {
                with(holder as CalendarDayHolder) {
                    setDebouncedClickListener(
                        1000L, binding.innerLayout, owner.composeParams.fragment!!.viewLifecycleOwner,
                        PlanTabAction(owner, 19)
                    )
                }
            }

            // Meal item row: bindItem receives the item data, the position and this holder.
            6 -> {
                with(holder as MealItemViewHolder2) {
                    val banner = adapterData.currentList[position] as PlanAdapterMealItem
                    bindItem(banner.mealItemAdapter, position, this)
                }
            }

            // Exercise header row. It shows the total burned energy of the adapter's day and
            // decides whether the sync icon (leftImage) is visible.
            11 -> {
                with(holder as ComposeUiKt) {
                    val data =
                        adapterData.currentList[position] as PlanAdapterHeaderExercise

                    val header = data.headerExercise

                    binding.leftText.text = header.title

                    binding.rightImage.setOnClickListener(PlanAdapterClickListener(owner, 3))

                    binding.leftImage.setOnClickListener(PlanAdapterClickListener(owner, 4))

                    // Any exception in this block (such as a null preference hit by !!) is printed
                    // and skipped. The calorie text and icon visibility then keep their previous
                    // values.
                    try {
                        val isKj = owner.user.preferences!!.metricPreferences.isKj
                        val getCalorieUnit =
                            if (owner.user.preferences!!.metricPreferences.isKj) "kJ" else "kcal"
                        var totalCalories = 0.0
                        // Single, default and sync exercises add burnedCalories and recurrent ones
                        // add averageCalories. Other exercise types are skipped. Example: 120.4
                        // and 80.3 kcal give 200.7, shown as "201 kcal".
                        for (exercise in owner.dailyRecord.exercises) {
                            val burnedCalories = when (exercise) {
                                is SingleExercise -> exercise.burnedCalories
                                is RecurrentExercise -> exercise.averageCalories
                                is DefaultExercise -> exercise.burnedCalories
                                is SyncExercise -> exercise.burnedCalories
                                else -> continue
                            }
                            totalCalories += burnedCalories
                        }
                        // Conversion happens on the total, before rounding, so the kJ figure is
                        // rounded only once.
                        val convertedCalories = if (isKj) UnitConverter.caloriesToKilojoules(totalCalories) else totalCalories

                        binding.rightText.text =
                            UnitConverter.numberText(convertedCalories.roundToInt()) + " " + getCalorieUnit

                        // The stored value is the date of the first exercise synchronization
                        // through Health Connect. It is read as an empty string when absent.
                        val dateString =
                            owner.sharedPrefs.prefs.getString(
                                "FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES",
                                ""
                            )

                        // With a stored date and the integration on, the icon depends on the
                        // header's date as well. Otherwise it depends only on the exercise setting
                        // and the integration state.
                        if ((dateString ?: "").isNotEmpty() && owner.sharedPrefs.prefs.getBoolean("HEALTH_CONNECT_INTEGRATION_STATE", false)) {
                            val firstFetchString =
                                owner.sharedPrefs.prefs.getString(
                                    "FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES",
                                    ""
                                )

                            val firstHealthConnectFetchSynchronizationExercisesDate =
                                DateUtils.parseDateTime(firstFetchString ?: "")

                            // Visible only for the "Sync" exercise setting and for days on or
                            // after the first synchronization date. Earlier days hide the icon.
                            binding.leftImage.setVisibleOrGone(
                                owner.user.preferences!!.exercisePreferences.setting == "Sync" &&
                                        DateUtils.parseDate(header.date) >= firstHealthConnectFetchSynchronizationExercisesDate
                            )
                        } else {
                            binding.leftImage.setVisibleOrGone(
                                owner.user.preferences!!.exercisePreferences.setting == "Sync" &&
                                        owner.sharedPrefs.prefs.getBoolean("HEALTH_CONNECT_INTEGRATION_STATE", false)
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Both icons are re-enabled on every bind, and the right one is made fully
                    // opaque, so a recycled holder never keeps a disabled look.
                    binding.rightImage.isEnabled = true
                    binding.rightImage.alpha = 1.0f

                    binding.leftImage.isEnabled = true
                }
            }

            // Recurrent and default exercises (view type 12) bind through the holder's shared
            // exercise binder.
            12 -> {
                with(holder as ExerciseViewHolder) {
                    val data = adapterData.currentList[position] as PlanAdapterExercise
                    bindCellExerciseItemByExercise(data.cellExerciseItemViewHolder, position)
                }
            }

            // Single exercise row (view type 13). It shows the name, the category icon, the
            // energy, the duration and a touch handler, and hides the chevron before the
            // add-exercise button.
            13 -> {
                with(holder as TextStyle2) {
                    val data = adapterData.currentList[position] as PlanAdapterExercise

                    val cellExerciseItemViewHolder = data.cellExerciseItemViewHolder

                    binding.hiddenLabel.setVisibleOrGone(false)

                    // The cast assumes this row holds a SingleExercise. getItemViewType also sends
                    // unrecognised exercise types to view type 13.
                    val exercise = cellExerciseItemViewHolder.exercise as SingleExercise

                    binding.nameText.text = exercise.name

                    // The category becomes a drawable name by replacing "-" with "_". Example:
                    // "a-b" looks up drawable a_b in the app package.
                    val icon = exercise.category.replace("-", "_", ignoreCase = true)

                    val ctx = owner.context
                    // getIdentifier returns 0 when no drawable has that name, and that 0 is what
                    // is passed to setImageResource.
                    val separate =
                        ctx.resources.getIdentifier(
                            ctx.packageName + ":drawable/" + icon,
                            null,
                            null
                        )

                    binding.iconView.setImageResource(separate)

                    // Converted to kJ when the user's energy unit is "kj", then rounded. Example:
                    // 99.6 kcal becomes 100, followed by calorieUnit.
                    val roundedCalories = (
                        if (owner.isEnergyUnitKj) UnitConverter.caloriesToKilojoules(exercise.burnedCalories)
                        else exercise.burnedCalories
                        ).roundToInt()
                    val burnedCalories = roundedCalories.toString() + " " + owner.calorieUnit

                    binding.caloriesText.text = burnedCalories

                    val duration = exercise.duration.roundToInt().toString() + " min"

                    binding.durationText.text = duration

                    // The duration hides when it rounds to 0 minutes. Example: 0.4 rounds to 0 and
                    // is hidden, while 0.5 rounds to 1 and shows "1 min".
                    binding.durationText.setVisibleOrGone(exercise.duration.roundToInt() > 0)

                    val rowLayout = binding.rowLayout

                    owner.composeParams.planViewModel!!

                    // The touch listener gets an AlertAction for this exercise with kind 9.
                    rowLayout.setOnTouchListener(Touch(AlertAction(owner, exercise), 9))
                    try {
                        // The chevron hides when the next row is the add-exercise button. For the
                        // last row, position + 1 is past the end: the thrown exception is printed
                        // and the chevron keeps its previous state.
                        if (owner.adapterData.currentList[position + 1] is PlanAdapterAddingButtonExercise) {
                            binding.chevronIcon.setVisibleOrGone(false)
                        } else {
                            binding.chevronIcon.setVisibleOrGone(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Sync exercises (view type 14) bind through their holder's exercise binder, as types
            // 12 do.
            14 -> {
                with(holder as SyncExerciseViewHolder) {
                    val data = adapterData.currentList[position] as PlanAdapterExercise
                    bindCellExerciseItemByExercise(data.cellExerciseItemViewHolder, position)
                }
            }

            // Search bar row. The whole bar opens PlanTabAction kind 22. The barcode icon shows
            // only when barcode scanning is activated or the user is a freelancer.
            3 -> {
                with(holder as ChartNavigator) {
                    val root = binding.root
                    val composeParams = owner.composeParams
                    setDebouncedClickListener(
                        1000L, root, composeParams.fragment!!,
                        PlanTabAction(owner, 22)
                    )

                    val databaseViewModel = composeParams.databaseViewModel!!
                    // Assumes the database repository's preferences object is this app's
                    // preferences type. The cast throws otherwise.
                    val getIsBarcodeActivated =
                        (databaseViewModel.repository.dataSource.preferences as SharedPreferencesFitia).isBarcodeActivated()

                    val icon = binding.icon

                    if (!getIsBarcodeActivated && !owner.user.isFreelancer) {
                        // INVISIBLE keeps the icon's space, so the bar's layout does not shift
                        // when the icon is off.
                        icon.visibility = View.INVISIBLE
                    } else {
                        icon.visibility = View.VISIBLE
                        icon.setOnClickListener(SearchIconClickListener(owner))
                    }
                }
            }

            // Copy-from-yesterday row. It shows which day or week it copies from, and how many
            // eaten items it would copy.
            9 -> {
                with(holder as CalorieCyclingResult) {
                    val data = adapterData.currentList[position] as PlanAdapterCopyFromYesterday
                    val index = data.copyFromYesterdayData.copyType

                    val ctx = owner.context

                    // copyType 0 copies a single day. The label then depends on whether the
                    // record's registration date is today or later. Any other copyType uses the
                    // last-week label.
                    if (index == 0) {
                        if (DateUtils.parseDate(owner.dailyRecord.realRegistrationDate).isTodayOrFuture()) {
                            binding.leftText.text = ctx.getString(R.string.select_prev_consume)
                        } else {
                            binding.leftText.text = ctx.getString(R.string.select_lst_consume)
                        }
                    } else {
                        binding.leftText.text = ctx.getString(R.string.select_lst_week_consume)
                    }

                    // Only eaten items are counted. Example: 3 items with 2 eaten shows 2.
                    val copiesYesterday =
                        data.copyFromYesterdayData.mealItems.filter { it.isEaten }

                    val count = copiesYesterday.size

                    // The plural resource is used only for counts above 1. Both 0 and 1 use the
                    // singular one.
                    binding.rightText.text =
                        count.toString() + " " + ctx.getString(if (count > 1) R.string.columns else R.string.element)

                    // Both icons share CopyFromYesterdayClickListener on this row's data, told
                    // apart by kinds 0 and 1.
                    binding.rightImage.setOnClickListener(CopyFromYesterdayClickListener(owner, data, 0))
                    binding.leftImage.setOnClickListener(CopyFromYesterdayClickListener(owner, data, 1))
                }
            }

            // Adjust-servings row: visible only while the tutorial does not count as shown. The
            // two icons use PlanAdapterClickListener kinds 0 and 1.
            10 -> {
                with(holder as BadgeType) {

                    val dialog = binding.root

                    dialog.setVisibleOrGone(!owner.sharedPrefs.isTutorialShown())

                    binding.firstIcon.setOnClickListener(PlanAdapterClickListener(owner, 0))

                    binding.secondIcon.setOnClickListener(PlanAdapterClickListener(owner, 1))
                }
            }

            // Tutorial header row: the holder's bind does all the work.
            2 -> {
                (holder as GroupViewModel).bind()
            }

            // View-suggestions row. The row opens the suggestions (with a 1000 ms debounce), and
            // the lock runs PlanTabClickListener kind 13 on the same item.
            8 -> {
                with(holder as PaywallButtons) {
                    val data =
                        adapterData.currentList[position] as PlanAdapterViewSuggestions
                    val viewSuggestionsRecyclerItem = data.viewSuggestionsRecyclerItem

                    setDebouncedClickListener(
                        1000L, binding.root, owner.composeParams.fragment!!.viewLifecycleOwner,
                        ViewSuggestionsClickAction(owner, viewSuggestionsRecyclerItem)
                    )

                    binding.lock.setOnClickListener(
                        PlanTabClickListener(13, viewSuggestionsRecyclerItem, owner)
                    )
                }
            }

            // Water header, body water, referral banner and meal-planning rows only set their
            // Compose content. Each screen reads what it needs from the adapter.
            16 -> {
                with(holder as WaterHeaderViewHolder) {
                    binding.composeView.setContent {
                        WaterHeaderScreen()
                    }
                }
            }

            17 -> {
                with(holder as BodyWaterViewHolder) {
                    binding.composeView.setContent {
                        BodyWaterScreen()
                    }
                }
            }

            19 -> {
                with(holder as ReferralBannerViewHolder) {
                    binding.composeView.setContent {
                        ReferralBannerScreen()
                    }
                }
            }

            // Meal plan builder banner row: the holder's bind does all the work.
            21 -> {
                (holder as ProportionsTextBinding).bind()
            }

            20 -> {
                with(holder as ConnectionStateListener) {
                    binding.composeView.setContent {
                        MealPlanningBannerScreen()
                    }
                }
            }

            // Spacer row: its view is set to 50 dp high, and the row background is taken from a
            // colour resource.
            25 -> {
                with(holder as LineChartData) {
                    val viewSpacer = binding.viewSpacer
                    val layoutParams =
                        viewSpacer.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = 50f.dpToPx()
                    viewSpacer.layoutParams = layoutParams

                    binding.root.background =
                        ContextCompat.getDrawable(owner.context, R.color.background_c_16_black)
                }
            }
        }
    }

    /**
     * Builds one holder per view type, each holding this adapter as owner and a binding inflated
     * from the adapter's context. The number-to-class pairs here must match the casts in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The day header, dashboard and banner types return right away, so they are not recorded
        // in viewHolders.
        if (viewType == 0) {
            return ActivationStateManager(this, PlanDayHeaderBinding.inflate(LayoutInflater.from(context)))
        }
        if (viewType == 1) {
            return BarMath(this, DashboardCaloriesBinding.inflate(LayoutInflater.from(context)))
        }
        if (viewType == 18) {
            return PriveRiaViewHolder(this, ItemBinding.inflate(LayoutInflater.from(context)))
        }

        val holder: RecyclerView.ViewHolder = when (viewType) {
            5 -> {
                MealItemViewHolder3(this, ui2.PlanMealItemBinding.inflate(LayoutInflater.from(context)))
            }

            6 -> {
                MealItemViewHolder2(this, MealItemRowBinding.inflate(LayoutInflater.from(context)))
            }

            7 -> {
                ConstraintDayHolder(this, UpdateDescriptionBinding.inflate(LayoutInflater.from(context)))
            }

            15 -> {
                CalendarDayHolder(this, DualLayoutBinding.inflate(LayoutInflater.from(context)))
            }

            8 -> {
                val binding = ChartBinding.inflate(LayoutInflater.from(context))
                PaywallButtons(this, binding)
            }

            11 -> {
                ComposeUiKt(this, ImageTextPairBinding.inflate(LayoutInflater.from(context)))
            }

            12 -> {
                ExerciseViewHolder(this, SyncedExerciseRowBinding.inflate(LayoutInflater.from(context)))
            }

            // Single and sync exercise rows inflate the same layout. They differ only in the
            // holder class that binds it.
            13 -> {
                TextStyle2(this, AdjustViewBinding.inflateFastTime(LayoutInflater.from(context)))
            }

            14 -> {
                SyncExerciseViewHolder(this, AdjustViewBinding.inflateFastTime(LayoutInflater.from(context)))
            }

            3 -> {
                ChartNavigator(this, BannerBinding.inflate(LayoutInflater.from(context)))
            }

            9 -> {
                val binding = CopyFromYesterdayBinding.inflate(LayoutInflater.from(context))
                CalorieCyclingResult(this, binding)
            }

            10 -> {
                val binding = AgeDialogBinding.inflate(LayoutInflater.from(context))
                BadgeType(this, binding)
            }

            2 -> {
                val binding = ConstraintTextBinding.inflate(LayoutInflater.from(context))
                GroupViewModel(this, binding)
            }

            16 -> {
                val binding = WaterHeaderBinding.inflate(LayoutInflater.from(context))
                WaterHeaderViewHolder(this, binding)
            }

            17 -> {
                val binding = BodyWaterBinding.inflate(LayoutInflater.from(context))
                BodyWaterViewHolder(this, binding)
            }

            19 -> {
                val binding = ReferralBannerBinding.inflate(LayoutInflater.from(context))
                ReferralBannerViewHolder(this, binding)
            }

            21 -> {
                val binding = MealPlanBuilderBannerBinding.inflate(LayoutInflater.from(context))
                ProportionsTextBinding(this, binding)
            }

            25 -> {
                val binding = ConstraintViewBinding.inflate(LayoutInflater.from(context))
                LineChartData(this, binding)
            }

            20 -> {
                val binding = ComposeContentBinding.inflate(LayoutInflater.from(context))
                ConnectionStateListener(this, binding)
            }

            else -> {
                // Any view type without a case here, including -1 for an unrecognised row, throws
                // Failure.FeatureFailure.
                throw Failure.FeatureFailure()
            }
        }
        // Every holder built in the when above is recorded before it is returned.
        viewHolders.add(holder)
        return holder
    }

    /**
     * The item count follows currentList directly, so every edit of that list must be followed by
     * a notify call before the next layout.
     */
    override fun getItemCount(): Int = adapterData.currentList.size

    /**
     * Maps each row model class to its view type number. Models that match no class get -1.
     */
    override fun getItemViewType(position: Int): Int {
        val itemViewType = adapterData.currentList[position]
        return when (itemViewType) {
            is PlanAdapterDailyRecordHeader -> {
                0
            }

            is PlanAdapterDashboardCalories -> {
                1
            }

            is PlanAdapterBanners -> {
                18
            }

            is PlanAdapterHeaderMeal -> {
                5
            }

            is PlanAdapterMealItem -> {
                6
            }

            is PlanAdapterViewSuggestions -> {
                8
            }

            is PlanAdapterAddingButtonMealItem -> {
                7
            }

            is PlanAdapterSearchButton -> {
                3
            }

            is PlanAdapterHeaderExercise -> {
                11
            }

            is PlanAdapterAddingButtonExercise -> {
                15
            }

            is PlanAdapterExercise -> {
                // Exercise rows split by the exercise's type: recurrent and default give 12,
                // single gives 13, sync gives 14, and any other type also gives 13.
                val cellExerciseItemViewHolder = itemViewType.cellExerciseItemViewHolder
                when (cellExerciseItemViewHolder.exercise) {
                    is RecurrentExercise -> {
                        12
                    }

                    is DefaultExercise -> {
                        12
                    }

                    is SingleExercise -> {
                        13
                    }

                    is SyncExercise -> {
                        14
                    }

                    else -> {
                        13
                    }
                }
            }

            is PlanAdapterAdjustServings -> {
                10
            }

            is PlanAdapterCopyFromYesterday -> {
                9
            }

            is PlanAdapterPlannerHeaderTutorial -> {
                2
            }

            is PlanAdapterHeaderWater -> {
                16
            }

            is PlanAdapterBodyWater -> {
                17
            }

            is PlanAdapterReferralBannerDraletoPremium -> {
                19
            }

            is PlanAdapterShortcuts -> {
                23
            }

            is PlanAdapterShortcutsPremium -> {
                24
            }

            is PlanAdapterMealPlanBuilderBanners -> {
                21
            }

            is PlanAdapterSpacer -> {
                25
            }

            is PlanAdapterMealPlanningBanner -> {
                20
            }

            else -> {
                -1
            }

        }
    }

    /**
     * Removes the row whose meal item has the same uniqueID, then tells the RecyclerView which
     * position was removed.
     */
    fun removeMealItem(mealItemToRemove: MealItem) {
        val data = adapterData

        // The position is read before removeIf runs, because removal shifts the later rows. If no
        // row matches, the index is -1 and no notification is sent.
        val removedPosition = data.currentList.indexOfFirst { item ->
            item is PlanAdapterMealItem &&
                    item.mealItemAdapter.mealItem.uniqueID == mealItemToRemove.uniqueID
        }

        data.currentList.removeIf { item ->
            item is PlanAdapterMealItem &&
                    item.mealItemAdapter.mealItem.uniqueID == mealItemToRemove.uniqueID
        }

        if (removedPosition != -1) {
            notifyItemRemoved(removedPosition)
        }
    }

    // Names the plan tab's dispatchers and row holders read.

    /** The rows (LambdaDispatcher reads them as adapter.data). */
    val data: PlannerList get() = adapterData

    /** Where a new item of [meal] goes: after its meal's rows (LambdaDispatcher, moving an item to another meal). */
    fun insertPositionFor(meal: Meal): Int = getInsertPositionForMeal(meal)

    /** Only true hides the eaten check of the item rows (MealItemViewHolder2); nothing in the tree sets it yet. */
    var hideEatenCheck: Boolean? = null

    /** Only true hides the referral banner row (PlanAdapterComposeLambda); nothing in the tree sets it yet. */
    var isReferralHidden: Boolean? = null

    /**
     * Static entry points that edit an adapter's list and send the notifications for it.
     */
    companion object {
        /**
         * Adds newMealItem under its meal, after that meal's existing items. It then refreshes the
         * meal header and drops the meal's copy-from-yesterday row.
         */
        fun addMealItem(adapter: PlanAdapter, newMealItem: MealItem, meal: Meal) {
            val data = adapter.adapterData

            val mealItemIds = data.currentList
                .filterIsInstance<PlanAdapterMealItem>()
                .map { it.mealItemAdapter.mealItem.uniqueID }

            // An item whose uniqueID already has a row is ignored, so a repeated add does not
            // create a second row.
            if (mealItemIds.contains(newMealItem.uniqueID)) return

            // The insert position is computed from the list before the new row is added.
            val insertPosition = adapter.getInsertPositionForMeal(meal)

            // The new row is tied to the adapter's current dailyRecord ID and starts with neither
            // adding-servings nor editing set.
            val mealAd = PlanAdapterMealItem(
                adapter.dailyRecord.dailyRecordID,
                MealItemAdapter(
                    newMealItem,
                    isAddingMoreServings = false,
                    isEditing = false
                )
            )

            val currentList = data.currentList

            currentList.add(insertPosition, mealAd)
            // The insert and its notification are sent together, before any further list search,
            // so the RecyclerView's view of positions stays in step with the list.
            adapter.notifyItemInserted(insertPosition)

            // The header is found by meal type id after the insert. Since the new row goes after
            // the header, the header's index is unchanged.
            val headerPosition = currentList.indexOfFirst {
                it is PlanAdapterHeaderMeal &&
                        it.headerMeal.meal.mealTypeModel.id == meal.mealTypeModel.id
            }

            if (headerPosition != RecyclerView.NO_POSITION) {
                val headerData = PlanAdapterHeaderMeal(
                    meal.dailyRecordID,
                    headerMeal = HeaderMeal(
                        meal,
                        isEnable = true
                    )
                )
                // The rebuilt, enabled header is sent as a change payload for the header position.
                // The header row's model in the list is not replaced.
                adapter.notifyItemChanged(
                    headerPosition, headerData
                )
            }
            // Once the meal has an item, its copy-from-yesterday row is removed (if there is one)
            // by meal type id.
            adapter.removeCopyFromYesterday(meal.mealTypeModel.id)
        }

        /**
         * Replaces everything at once: the day record, then all rows. notifyDataSetChanged rebinds
         * every visible row, so each one reads the new record.
         */
        fun updateRecords(
            adapter: PlanAdapter,
            items: List<PlanAdapterMain>,
            newDailyRecord: DailyRecord
        ) {
            // The record is swapped before the rebind, because many rows read owner.dailyRecord,
            // not their own row model.
            adapter.dailyRecord = newDailyRecord
            val data = adapter.adapterData
            data.currentList.clear()
            data.currentList.addAll(items)
            adapter.notifyDataSetChanged()
        }

        /** [addMealItem] under the name LambdaDispatcher calls when a result inserts a meal item. */
        fun insertMealItem(adapter: PlanAdapter, newMealItem: MealItem, meal: Meal) = addMealItem(adapter, newMealItem, meal)

    }

    /**
     * Finds where a new item of a meal goes: the first position after the meal's header that is
     * not a meal item row.
     */
    fun getInsertPositionForMeal(meal: Meal): Int {
        val data = adapterData
        // The header is matched by the meal's uid. addMealItem, by contrast, finds the header to
        // refresh by meal type id.
        var lastMealItemPosition = data.currentList.indexOfFirst {
            it is PlanAdapterHeaderMeal && it.headerMeal.meal.uid == meal.uid
        }

        // Advance past the meal items that follow the meal header
        val size = data.currentList.size
        // Steps forward from the header until a row is not a meal item. Example: header at 4,
        // items at 5 and 6, button at 7: the loop stops at 7, so the new item goes at 7, after the
        // last item.
        do {
            if (lastMealItemPosition >= size) {
                lastMealItemPosition = -1
                break
            }
            lastMealItemPosition++
        } while (data.currentList[lastMealItemPosition] is PlanAdapterMealItem)

        // The guard's -1 becomes the list size, so the new item is appended at the end.
        if (lastMealItemPosition == -1) {
            lastMealItemPosition = data.currentList.size
        }

        Log.d("last meal", "$lastMealItemPosition")

        return lastMealItemPosition
    }

    /**
     * Removes the copy-from-yesterday row for one meal type and notifies its position. It does
     * nothing when the meal type has no such row.
     */
    fun removeCopyFromYesterday(mealExerciseType: Int) {
        val data = adapterData

        // The index is found before removal, so the notification names the position the row held
        // before the list shifted.
        val indexCopyItem = data.currentList.indexOfFirst { item ->
            item is PlanAdapterCopyFromYesterday &&
                    item.copyFromYesterdayData.meal.mealTypeModel.id == mealExerciseType
        }
        if (indexCopyItem != -1) {
            data.currentList.removeIf { item ->
                item is PlanAdapterCopyFromYesterday &&
                        item.copyFromYesterdayData.meal.mealTypeModel.id == mealExerciseType
            }
            notifyItemRemoved(indexCopyItem)
        }
    }

    /**
     * The pending popup of a held meal item, posted on the adapter's handler; a drag that starts
     * cancels it (PlanItemTouchCallback). Null while none is pending.
     */
    var popupRunnable: Runnable? = null

    /** The water header row's content (view type 16, WaterHeaderViewHolder): PlanAdapterComposeLambda's case 4. */
    @Composable
    fun WaterHeaderScreen() {
        // A new PlanAdapterComposeLambda is built on each composition of this function and invoked
        // at once, so its content always reads the adapter's current state.
        PlanAdapterComposeLambda(this, 4)()
    }

    /** The body water card's content (view type 17, BodyWaterViewHolder): PlanAdapterComposeLambda's case 2. */
    @Composable
    fun BodyWaterScreen() {
        PlanAdapterComposeLambda(this, 2)()
    }

    /** The referral banner row's content (view type 19, ReferralBannerViewHolder): PlanAdapterComposeLambda's referral case. */
    @Composable
    fun ReferralBannerScreen() {
        PlanAdapterComposeLambda(this, 7)()
    }
}

/** MealItemTouchListener's name for this adapter, the one the calorie-count tutorial builds. */
typealias TutorialPlanAdapter = PlanAdapter
