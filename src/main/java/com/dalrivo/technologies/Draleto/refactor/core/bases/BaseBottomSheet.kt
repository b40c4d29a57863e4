/*
 * Provides a shared base for bottom-sheet dialog fragments. Subclasses get activity-scoped user
 * and plan view models, unit-display values derived from the user's metric preferences, and guards
 * that redirect to the splash flow or dismiss the sheet when user or daily-record data is absent.
 * It also supplies helpers that move views with keyboard and system-bar insets. The dialog is
 * built in onCreateDialog, but its BottomSheetBehavior is captured only when the dialog is shown,
 * so mBottomSheetBehavior must not be read earlier. onStart and onDismiss report to
 * bottomSheetStateManager only once it has been assigned.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.sync3.AnalyticsLogger
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetricsCalculator
import checks.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.helpers.AppHelper as AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database.coroutines.DatabaseViewModel
import app.notifications4.dpToPx
import app.notifications4.showAlertDialog
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import app.format.SupportHelper
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Subclasses implement setupViews, setupObservers and setupListeners; this class never calls them
 * itself, so each subclass decides when they run.
 */
abstract class BaseBottomSheet  : Hilt_BaseBottomSheet() {

    /**
     * Assigned inside the show listener of onCreateDialog; reading it, or calling
     * getMBottomSheetBehavior, before the dialog is shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * Holds the dialog created in onCreateDialog; setMBottomSheetDialog can replace the reference.
     */
    var mBottomSheetDialog: BottomSheetDialog? = null


    /**
     * onStart and onDismiss check isInitialized before using it, so a subclass that never assigns
     * it simply gets no open or close reports.
     */
    lateinit var bottomSheetStateManager: BottomSheetStateManager


    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and its
     * switchedData.
     */
    val mMenuSharedViewModels: UserDataViewModel by activityViewModels()
    val mPlanViewmodel: PlanViewModel by activityViewModels()
    /**
     * Last keyboard state seen by observeKeyboardVisibility; its callback fires only when a layout
     * pass flips this value.
     */
    var isKeyboardShowing = false
    abstract fun setupViews()
    abstract fun setupObservers()
    abstract fun setupListeners()

    /**
     * Stays null until setResponsePremiumFeature registers the launcher.
     */
    var responseTallariaVoiceLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The listener in setBottomsheetContainerWindowInsetsListenerIme changes margins only while
     * this is non-null.
     */
    private var bottomsheetContainer: View? = null


    /**
     * These three lateinit helpers must be assigned before use; isKJ and kcalToShow read
     * draletoUtilsRefactor whenever user preferences are missing.
     */
    lateinit var sharedPreferences : AppPreferences
    lateinit var draletoUtilsRefactor: SupportHelper
    lateinit var draletoAnalyticManager : AnalyticsLogger


    /**
     * Computed on first read and then cached for the fragment's lifetime. When metric preferences
     * exist, the result is true only for energyUnit "kj", so "kcal" gives false without any SIM
     * lookup. When the user or its preferences are null, the result is whether AppConfig treats
     * the SIM country code as restricted. A first read before attach throws through
     * requireContext.
     */
    val isKJ: Boolean by lazy {
        mUserViewModel?.preferences?.metricPreferences?.let { it.energyUnit == "kj" } ?:  AppConfig.isRestrictedCountry(draletoUtilsRefactor.getSimCountryCode(requireContext()))

    }

    /**
     * Cached on first read; null when the user or its metric preferences are absent, with no
     * fallback.
     */
    val isCaloriesOrKj : String? by lazy {  mUserViewModel?.preferences?.metricPreferences?.fetchStringCalorieToShow(requireContext())}

    /**
     * Cached on first read; uses the preferences' unit string when available, otherwise falls back
     * to the literal "kJ" after the SIM country check.
     */
    val kcalToShow : String by lazy {   mUserViewModel?.preferences?.metricPreferences?.fetchUnitOfCalorieToShow() ?:  if (AppConfig.isRestrictedCountry(
            draletoUtilsRefactor.getSimCountryCode(
                requireContext()
            )
        ))
        "kJ"
    else
        "kJ"}


    /**
     * Same lookup as isCaloriesOrKj, cached separately.
     */
    val caloriesOrKj : String? by lazy {  mUserViewModel?.preferences?.metricPreferences?.fetchStringCalorieToShow(requireContext())}

    /**
     * False when no user or preferences are loaded, so the non-imperial labels are the default.
     */
    val isImperialVolumeMass : Boolean by lazy {mUserViewModel?.preferences?.metricPreferences?.massVolumeUnit == "imperial"}

    /**
     * Each listed Failure subtype yields its customMessage, and FeatureFailure yields its
     * failureMessage. Any other Throwable is turned into a string through its message, so a null
     * message becomes the text "null".
     */
    fun getFailureMessage(failure: Throwable): String {
        return when (failure) {
            is Failure.GooglePlayServicesError -> failure.customMessage
            is Failure.AuthentifationError -> failure.customMessage
            is Failure.QonversionError -> failure.customMessage
            is Failure.ErrorWithMessage -> failure.customMessage
            is Failure.UnknownError -> failure.customMessage
            is Failure.FirebaseError -> failure.customMessage
            is Failure.RoomDatabaseError -> failure.customMessage
            is Failure.DataNotFound -> failure.customMessage
            is Failure.FeatureFailure -> failure.failureMessage
            else -> "${failure.message}"
        }
    }


    /**
     * Recomputed on every read. If the plan view model's daily record is null and the host's
     * simple class name is MenuActivity or CheckInsActivity, it starts SplashActivity and finishes
     * the host as a side effect, then returns null.
     */
    val mCurrentDailyRecordViewModel : DailyRecord?
        get() =  if (mPlanViewmodel.dailyRecord.value != null) mPlanViewmodel.dailyRecord.value else {
            if (activity?.javaClass?.simpleName == "MenuActivity" ||  activity?.javaClass?.simpleName == "CheckInsActivity" ) {
                val intentProfile = Intent(requireContext(), SplashActivity::class.java)
                startActivity(intentProfile)
                activity?.finish()
            }
            null

        }

    /**
     * Same pattern as mCurrentDailyRecordViewModel, applied to switchedData; here
     * CompareFoodActivity also counts as a redirecting host.
     */
    val mUserViewModel: User?
        get() =  if (mMenuSharedViewModels.switchedData.value != null ) mMenuSharedViewModels.switchedData.value else {
            if (activity?.javaClass?.simpleName == "MenuActivity" ||  activity?.javaClass?.simpleName == "CheckInsActivity" || activity?.javaClass?.simpleName == "CompareFoodActivity"  ) {
                val intentProfile = Intent(requireContext(), SplashActivity::class.java)
                startActivity(intentProfile)
                activity?.finish()
            }
            null
        }


    /**
     * Returns true only when both values are present; a null user short-circuits, so the
     * daily-record getter is not read. Otherwise ProfilePlanActivity hosts start SplashActivity
     * without finishing, and other hosts navigate to splashScreenFragmentRefactor. Either way the
     * getters may already have launched SplashActivity themselves.
     */
    fun isCoreDataAvailableToInit() : Boolean {
        return try {
            if (mUserViewModel != null && mCurrentDailyRecordViewModel != null) {
                true
            } else {
                if (activity is ProfilePlanActivity ) {
                    val intentProfile = Intent(requireContext(), SplashActivity::class.java)
                    startActivity(intentProfile)
                } else {
                    findNavController().navigate(R.id.splashScreenFragmentRefactor)
                }
                false
            }
        }
        catch (e: Exception){
            // Any exception, such as a missing NavController, falls back to splash navigation; if
            // that navigation throws as well, the exception leaves this method.
            e.printStackTrace()
            findNavController().navigate(R.id.splashScreenFragmentRefactor)
            false
        }
    }




    /**
     * On API 30 and above, reads the current window bounds of requireActivity rather than the
     * passed context. Below that level, or if anything throws (for example when detached), it uses
     * the context's displayMetrics.heightPixels.
     */
    fun getScreenHeight(context: Context): Int {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(requireActivity()).bounds.height()
            } else {
                context.resources.displayMetrics.heightPixels
            }
        } catch (e: Exception) {
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * Reads dailyRecord directly, so the daily-record getter's redirect is skipped, and the user
     * getter is read only when a record exists. On missing data the sheet dismisses itself instead
     * of navigating.
     */
    fun isCoreDataAvailable() : Boolean {
        return try {
            if (mPlanViewmodel.dailyRecord.value != null &&  mUserViewModel != null) {
                true
            } else {
                this.dismiss()
                false
            }
        }
        catch (e: Exception) {
            // Exceptions, including any from dismiss, are printed and reported as unavailable.
            println(e)
            false
        }
    }


    /**
     * Checks only the user. A null user dismisses the sheet, possibly after the getter has already
     * started the splash redirect.
     */
    fun isUserDataAvailable() : Boolean {
        return try {
            if (mUserViewModel == null) {
                this.dismiss()
                false
            } else {
                true
            }
        }
        catch (e: Exception) {
            println(e)
            false
        }
    }
    /**
     * Checks if the current fragment is being shown as a dialog.
     *
     * @return True if this fragment currently has a dialog, false otherwise.
     */
    fun isShownAsDialog(): Boolean {
        return dialog != null
    }

    /**
     * Acts only when the host's simple class name is MenuActivity and it has a nav_host_fragment
     * controller. If user or daily record is missing, it navigates to the splash fragment, but
     * skips this when that fragment is already the current destination, which avoids stacking it
     * twice.
     */
    private fun validateIfUserIsNullInMenuActivity() {
        try {
            if (activity?.javaClass?.simpleName == "MenuActivity") {
                val navControllerActivity =  activity?.findNavController(R.id.nav_host_fragment)
                if (navControllerActivity != null) {
                    if (mUserViewModel == null || mCurrentDailyRecordViewModel == null ) {
                        if (findNavController().currentDestination?.id.toString() != R.id.splashScreenFragmentRefactor.toString())
                        findNavController().navigate(R.id.splashScreenFragmentRefactor)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors, for example when the activity has no nav_host_fragment, are printed and
            // otherwise ignored.
            println(e)
        }
    }

    /**
     * The Intent is built while requireContext is sure to succeed; the host is then finished and
     * onboarding is started from this fragment.
     */
    fun initOnBoardingAgain() {
        val intentOnBoarding = Intent(requireContext(), OnBoardingActivity::class.java)
        activity?.finish()
        startActivity(intentOnBoarding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog, because the theme passed there is the one set
        // here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Base_Theme_DraletoRefactor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses dismiss the dialog first and then run the default back handling.
        mBottomSheetDialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                dismiss()
                super.onBackPressed()
            }
        }

        // The behavior is looked up when the dialog is shown; the !! throws if no frame with id
        // design_bottom_sheet exists.
        mBottomSheetDialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)

            // Expands fully only when Preconditions.shouldExpand returns true for this fragment;
            // otherwise the behavior keeps its default state.
            if (Preconditions.shouldExpand(this)) {
                Log.d("height",requireContext().resources.displayMetrics.heightPixels.toString() )
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // The field was assigned a non-null BottomSheetDialog just above, so this cast succeeds.
        return mBottomSheetDialog as BottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Each dismissal reports once to the manager, after the base class has handled the
        // dismissal.
        if (::bottomSheetStateManager.isInitialized) bottomSheetStateManager.onBottomSheetClosed(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the started state, so the manager can receive several
        // opened calls for one dismissal.
        if (::bottomSheetStateManager.isInitialized) bottomSheetStateManager.onBottomSheetOpened(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and its NavController are available to the check.
        validateIfUserIsNullInMenuActivity()
    }

    /**
     * On each global layout, compares the root's height with the bottom of the visible window
     * frame. A gap over 15% of the root height counts as the keyboard being open: with a root of
     * 2000 px and a visible bottom of 1200, the gap is 800 > 300, so visible. Every registered
     * observer shares isKeyboardShowing.
     */
    fun observeKeyboardVisibility(root: View, onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                val heightDiff = root.height - r.bottom
                val isVisible = heightDiff > root.height * 0.15
                if (isVisible != isKeyboardShowing) {
                    isKeyboardShowing = isVisible
                    onKeyboardVisibilityChanged(isVisible)
                }
            }
        })
    }


    /**
     * viewModel must be a BaseViewModel, or the cast throws ClassCastException at call time. Since
     * the observer uses viewLifecycleOwner, call this only once the view exists. block runs on
     * every emission, even a null one. A non-null failure is shown in a single-button alert and
     * also sent to Crashlytics when the view model is a DatabaseViewModel.
     * deactivateFailureObserver follows on every emission.
     */
    fun <T> setupFailureObserver(
        viewModel: T,
        block : () -> Unit = {}
    ) {
        (viewModel as BaseViewModel).failureLiveData.observe(viewLifecycleOwner) { failure ->
            block()
            failure?.let {
                if (viewModel is DatabaseViewModel) {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                showAlertDialog(
                    alertDataObject =  AlertDialobOject(
                        title = "Ha ocurrido un problema",
                        body = getFailureMessage(it),
                        possitiveButtonText = "Entiendo",
                        singleOption = true,
                    )
                )
            }
            viewModel.deactivateFailureObserver()
        }
    }

    /**
     * The passed view only receives the callback, and the insets are returned unconsumed. The
     * container's top margin takes the system-bar top. Its bottom margin takes the keyboard height
     * while the IME is visible, else the system-bar bottom; with a visible keyboard of 900 px and
     * a 48 px bar, that gives 900.
     */
    fun setBottomsheetContainerWindowInsetsListenerIme(dummyView: View) {
        var imeBottom = 0

        ViewCompat.setOnApplyWindowInsetsListener(dummyView) {  _, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeAnimationTarget = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val typeInsetsBottom = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) imeAnimationTarget.bottom else systemBarsInsets.bottom

            bottomsheetContainer?.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBarsInsets.top
                it.layoutParams = params
            }

            bottomsheetContainer?.let{
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = typeInsetsBottom
                it.layoutParams = params
            }
            imeBottom = typeInsetsBottom
            windowInsets
        }
    }

    /**
     * Asking for IME and navigation bars together yields the larger bottom of the two. The margin
     * is 48 px with only a 48 px bar and 900 px with a 900 px keyboard.
     */
    fun setInsetsKeyboard(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) {  v, windowInsets ->
            val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars())

            val lp = (v.layoutParams as MarginLayoutParams).apply {
                bottomMargin = keyboardInsets.bottom
            }
            v.layoutParams = lp

            // Devolver los insets sin modificarlos
            windowInsets
        }
    }

    /**
     * Only the IME counts, so with the keyboard closed the margin returns to 0 rather than to the
     * navigation-bar height.
     */
    fun setInsetsKeyboardV2(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) {  v , windowInsets ->
            val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val lp = (v.layoutParams as MarginLayoutParams).apply {
                bottomMargin = keyboardInsets.bottom
            }
            v.layoutParams = lp

            // Devolver los insets sin modificarlos
            windowInsets
        }
    }

    /**
     * The Float margins are in dp and are converted with dpToPx. When the inset read with
     * Type.ime() is positive, the open margin is used, plus that inset if applyImeInsets.
     * Otherwise the closed margin is used, plus the navigation-bar bottom. With 16 dp at density 2
     * and a 900 px keyboard, that is 932 px. onKeyboardOpened fires on every dispatch, and
     * CONSUMED stops the insets reaching child views.
     */
    fun setViewWindowInsetsListenerIme(view: View,bottomMarginKeyboardOpen : Float, bottomMarginKeyboardClosed : Float, applyImeInsets: Boolean = true, onKeyboardOpened : (Boolean) -> Unit ={}) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeAnimationSource = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val insetsBtttomNavigation = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            println("insetsBtttomNavigation view $insetsBtttomNavigation")
            println("insetsSystemBars view $systemBarsInsets")
            val bottomMargin = if (insetsBtttomNavigation.bottom > 0) bottomMarginKeyboardOpen.dpToPx() else bottomMarginKeyboardClosed.dpToPx()

            if (insetsBtttomNavigation.bottom>0){
                val lp = (v.layoutParams as MarginLayoutParams).apply {
                    this.bottomMargin = if (applyImeInsets) bottomMargin  + insetsBtttomNavigation.bottom else  bottomMargin
                }
                v.layoutParams = lp
                onKeyboardOpened(true)
            } else {
                val lp = (v.layoutParams as MarginLayoutParams).apply {
                    this.bottomMargin = if (applyImeInsets) bottomMargin  + imeAnimationSource.bottom else  bottomMargin
                }
                v.layoutParams = lp
                onKeyboardOpened(false)
            }


            // Consume the insets
            WindowInsetsCompat.CONSUMED
        }


        // With DISPATCH_MODE_STOP, child views do not receive this insets animation. translationY
        // is set to the bottom read in onStart minus the bottom read in onPrepare: reads of 1000
        // and 1800 give -800. onProgress leaves the view untouched, and onEnd resets the
        // translation to 0.
        var startBottom = 0f
        var endBottom = 0f
        ViewCompat.setWindowInsetsAnimationCallback(view, (object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                endBottom = view.bottom.toFloat()
                super.onPrepare(animation)
            }

            override fun onProgress(
                windowInsets: WindowInsetsCompat,
                runningListenedAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                return windowInsets
            }

            override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
                startBottom = view.bottom.toFloat()
                view.translationY = (startBottom - endBottom).toFloat()
                return super.onStart(animation, bounds)
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                view.translationY = 0f
            }
        }))
    }

    /**
     * Installs only the animation callback used in setViewWindowInsetsListenerIme, with no insets
     * listener, so margins stay unchanged.
     */
    fun setInsetsWithAnimation(view: View) {
        var startBottom = 0f
        var endBottom = 0f
        ViewCompat.setWindowInsetsAnimationCallback(view, (object : WindowInsetsAnimationCompat.Callback(
            WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                endBottom = view.bottom.toFloat()
                super.onPrepare(animation)
            }

            override fun onProgress(
                windowInsets: WindowInsetsCompat,
                runningListenedAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                return windowInsets
            }

            override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
                startBottom = view.bottom.toFloat()
                view.translationY = (startBottom - endBottom).toFloat()
                return super.onStart(animation, bounds)
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                view.translationY = 0f
            }
        }))
    }

    /**
     * Must run no later than onCreate, because registerForActivityResult throws
     * IllegalStateException afterwards. onActionDone runs whatever result code comes back.
     */
    fun setResponsePremiumFeature(onActionDone : () -> Unit){
        responseTallariaVoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActionDone()
        }
    }


    /**
     * Chooses between the two pound labels using the cached isImperialVolumeMass flag.
     */
    fun isLbsToShow() : String  = if (isImperialVolumeMass) getString(R.string.lb_md) else getString(R.string.libras)

    /**
     * Returns the filled star for premium users and also when no user is loaded. The outline star
     * appears only for a loaded user whose isPremium is not true, including null. Each read of
     * mUserViewModel re-runs its getter.
     */
    fun fetchIconPremiumToFunctionalities(): Int {
        return if (mUserViewModel != null) if (mUserViewModel!!.isPremium == true) R.drawable.ic_star_filled else R.drawable.ic_star_outline else R.drawable.ic_star_filled
    }

    /**
     * Same rule as fetchIconPremiumToFunctionalities, using the premium and non-premium badge
     * drawables.
     */
    fun fetchIconPremiumToFunctionalitiesText(): Int {
        return if (mUserViewModel != null) if (mUserViewModel!!.isPremium == true) R.drawable.ic_is_premium else R.drawable.ic_is_not_premium else R.drawable.ic_is_premium
    }

    // The getter and setter names under which the screens converted from Java read these members
    // (getX() for a property x). The JVM names differ from the properties' own accessors.
    @JvmName("userViewModelOrNull")
    fun getMUserViewModel(): User? = mUserViewModel

    @JvmName("currentDailyRecordOrNull")
    fun getMCurrentDailyRecordViewModel(): DailyRecord? = mCurrentDailyRecordViewModel

    @JvmName("planViewModel")
    fun getMPlanViewmodel(): PlanViewModel = mPlanViewmodel

    @JvmName("appPreferences")
    fun getSharedPreferences(): AppPreferences = sharedPreferences

    @JvmName("analyticsManager")
    fun getDraletoAnalyticManager(): AnalyticsLogger = draletoAnalyticManager

    @JvmName("supportHelper")
    fun getDraletoUtilsRefactor(): SupportHelper = draletoUtilsRefactor

    /**
     * Throws just as the property does when called before the dialog has been shown.
     */
    @JvmName("bottomSheetBehavior")
    fun getMBottomSheetBehavior(): BottomSheetBehavior<FrameLayout> = mBottomSheetBehavior

    @JvmName("bottomSheetDialog")
    fun getMBottomSheetDialog(): BottomSheetDialog? = mBottomSheetDialog

    /**
     * Changes only the stored reference; neither mBottomSheetBehavior nor the DialogFragment's own
     * dialog changes.
     */
    @JvmName("keepBottomSheetDialog")
    fun setMBottomSheetDialog(dialog: BottomSheetDialog?) {
        mBottomSheetDialog = dialog
    }

    /**
     * These return the lazily cached values, so a first call here has the same context and
     * preference requirements.
     */
    @JvmName("kilojoulesShown")
    fun isKJ(): Boolean = isKJ

    @JvmName("imperialVolumeMassShown")
    fun isImperialVolumeMass(): Boolean = isImperialVolumeMass

    @JvmName("energyUnitText")
    fun getKcalToShow(): String = kcalToShow

    /**
     * Being static, this helper needs no fragment instance and keeps no state between calls.
     */
    companion object {
        /**
         * The listener body of [setInsetsKeyboardV2] on its own (PhaseCallback variant 0): the
         * view's bottom margin follows the keyboard height, and the insets pass on unchanged.
         */
        @JvmStatic
        fun applyInsetsKeyboardV2(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val keyboardInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val lp = (v.layoutParams as MarginLayoutParams).apply {
                bottomMargin = keyboardInsets.bottom
            }
            v.layoutParams = lp
            return windowInsets
        }
    }
}
