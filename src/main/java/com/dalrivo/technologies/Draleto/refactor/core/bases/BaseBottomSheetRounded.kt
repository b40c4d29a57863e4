/*
 * Abstract base for rounded bottom-sheet dialog fragments that gives subclasses shared access to
 * the activity-scoped user and plan view models, unit and premium-icon choices read from the
 * user's preferences, failure dialogs, and several keyboard and inset handlers. Most derived
 * values go through getMUserViewModel, which returns the switched user data and, when it is
 * missing in MenuActivity, CheckInsActivity or CompareFoodActivity, starts SplashActivity and
 * finishes the host. onViewCreated sets the style and sends MenuActivity to the error screen when
 * user or daily record data is missing, while onStart and onDismiss report the sheet to
 * bottomSheetStateManager once it has been initialized. Subclasses supply setupListeners,
 * setupObservers and setupViews. Each inset helper installs a listener on the view passed in, and
 * a later call replaces an earlier one on the same view.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.navigation.Navigation as ActivityNavigation
import app.database.coroutines.DatabaseViewModel
import app.helpers.AppHelper as AppConfig
import config.ImperialMetrics
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import app.sync3.AnalyticsLogger
import app.notifications4.dpToPx
import app.notifications4.showAlertDialog
import app.menu.coroutines.UserDataViewModel
import app.format.SupportHelper
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import kotlin.math.max
import androidx.navigation.fragment.NavHostFragment

abstract class BaseBottomSheetRounded: Hilt_BaseBottomSheetRounded() {

    var mBottomSheetDialog: BottomSheetDialog? = null
    lateinit var sharedPreferences: AppPreferences

    /**
     * lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /**
     * activityViewModels hands back the instance owned by the host activity, so every fragment in
     * that activity sees the same user and plan data.
     */
    val mMenuSharedViewModels: UserDataViewModel by activityViewModels()
    val mPlanViewmodel: PlanViewModel by activityViewModels()

    /**
     * Computed once, on first read, and kept for the fragment's life. A null user at that moment
     * leaves null cached, and later preference changes are not picked up. requireContext means the
     * first read must happen while the fragment is attached.
     */
    val isCaloriesOrKj by lazy {
        getMUserViewModel()
            ?.preferences
            ?.metricPreferences
            ?.fetchStringCalorieToShow(requireContext())
    }

    /**
     * The elvis fallback runs only when the preference chain yields null. It reads the SIM country
     * through draletoUtilsRefactor, so that lateinit must be set before the first read.
     */
    val kcalToShow by lazy {
        getMUserViewModel()
            ?.preferences
            ?.metricPreferences
            ?.fetchUnitOfCalorieToShow() ?: if (AppConfig.isRestrictedCountry(
                draletoUtilsRefactor.getSimCountryCode(requireContext()))){
            "kJ"
        }else "kJ"
    }

    /**
     * True when energyUnit equals "kj" exactly (case-sensitive). For example, "kcal" gives false
     * whatever the country. The SIM-country check decides only when there are no preferences.
     */
    val isKJ by lazy {
        getMUserViewModel()
            ?.preferences
            ?.metricPreferences
            ?.let { it.energyUnit == "kj" } ?: AppConfig.isRestrictedCountry(
            draletoUtilsRefactor.getSimCountryCode(requireContext()),
        )
    }

    /**
     * Same lookup chain as isCaloriesOrKj, cached separately on its own first read.
     */
    val caloriesOrKj by lazy {
        getMUserViewModel()
            ?.preferences
            ?.metricPreferences
            ?.fetchStringCalorieToShow(requireContext())
    }

    lateinit var draletoAnalyticManager: AnalyticsLogger

    lateinit var draletoUtilsRefactor: SupportHelper

    /**
     * Starts true and is only rewritten by KeyboardVisibilityListener, on each layout pass after
     * observeKeyboardVisibility has been called.
     */
    var isKeyboardShowing = true

    lateinit var bottomSheetStateManager: BottomSheetStateManager

    /**
     * Compares the stored mass/volume unit with ImperialMetrics.IMPERIAL.value. The result is
     * cached on first read, like the other lazy unit values.
     */
    val isImperialVolumeMass by lazy {
        getMUserViewModel()
            ?.preferences
            ?.metricPreferences
            ?.massVolumeUnit == ImperialMetrics.IMPERIAL.value
    }

    /**
     * The check `!= false` treats a missing user like a premium one, so both null and true give
     * the sparkling-stars icon and only false gives the plain star.
     */
    fun fetchIconPremiumToFunctionalities(): Int{
        return if (getMUserViewModel()?.isPremium != false){
            R.drawable.emoji_estrellas_brillantes
        }else{
            R.drawable.emoji_star
        }
    }

    /**
     * Same null-counts-as-premium rule as above: null or premium gives the white crown, false
     * gives the regular crown.
     */
    fun fetchIconPremiumToFunctionalitiesText(): Int{
        return if (getMUserViewModel()?.isPremium != false){
            R.drawable.ic_crown_white
        }else{
            R.drawable.ic_crown
        }
    }

    /**
     * Picks the consolidated_lb string for imperial mass/volume and consolidated_lbs otherwise.
     */
    fun isLbsToShow(): String{
        return if (isImperialVolumeMass){
            getString(R.string.consolidated_lb)

        } else{
            getString(R.string.consolidated_lbs)
        }
    }

    /**
     * Each listed Failure subtype yields its customMessage, FeatureFailure yields failureMessage,
     * and any other Throwable falls back to message.toString(). A plain exception with no message
     * therefore shows the text "null".
     */
    fun getFailureMessage(failure: Throwable): String {
        return  if (failure is Failure.GooglePlayServicesError) failure.customMessage
        else if (failure is Failure.AuthentifationError) failure.customMessage
        else if (failure is Failure.QonversionError) failure.customMessage
        else if (failure is Failure.ErrorWithMessage) failure.customMessage
        else if (failure is Failure.UnknownError) failure.customMessage
        else if (failure is Failure.FirebaseError) failure.customMessage
        else if (failure is Failure.RoomDatabaseError) failure.customMessage
        else if (failure is Failure.DataNotFound) failure.customMessage
        else if (failure is Failure.FeatureFailure) failure.failureMessage
        else failure.message.toString()
    }

    // Shows every failure of the view model in a dialog and then stops its failure observer
    fun <T> setupFailureObserver(viewModel: T, block: () -> Unit = {}) {
        (viewModel as BaseViewModel).failureLiveData.observe(viewLifecycleOwner) { failure ->
            block()
            // block runs before this check, so it also fires for null values. Null failures skip
            // the dialog but still deactivate the observer below.
            if (failure != null) {
                // Only failures coming from a DatabaseViewModel are recorded in Crashlytics; all
                // failures still get the dialog.
                if (viewModel is DatabaseViewModel) {
                    FirebaseCrashlytics.getInstance().recordException(failure)
                }
                // The title and button text are fixed strings, and singleOption gives the dialog a
                // single button.
                showAlertDialog(
                    AlertDialobOject(
                        title = "Ha ocurrido un problema",
                        body = getFailureMessage(failure),
                        possitiveButtonText = "Entiendo",
                        singleOption = true,
                    )
                )
            }
            (viewModel as BaseViewModel).deactivateFailureObserver()
        }
    }

    /**
     * Holds an explicit reference to the fragment as well as being inner, and writes
     * isKeyboardShowing through that reference.
     */
    private inner class KeyboardVisibilityListener(
        private val root: View,
        private val baseBottomSheetRounded: BaseBottomSheetRounded,
        private val onKeyboardVisibilityChanged: (Boolean, Int) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)

            // The keyboard height is taken as whatever the visible frame leaves uncovered at the
            // bottom of the root view.
            val screenHeight = root.rootView.height
            // Example: a root height of 2400 px with a visible bottom of 1500 gives 900, which
            // counts as shown. A navigation bar alone leaving 126 px uncovered gives 126, which
            // counts as hidden, because the 150 threshold is compared in raw pixels.
            val keypadHeight = screenHeight - rect.bottom

            // The flag is updated before the callback runs, so the callback already reads the new
            // state.
            baseBottomSheetRounded.isKeyboardShowing = keypadHeight > 150
            if (keypadHeight > 150) {
                onKeyboardVisibilityChanged(true, keypadHeight)
            } else {
                onKeyboardVisibilityChanged(false, keypadHeight)
            }
        }
    }

    /**
     * Each call adds another global-layout listener, and this class never removes one. Calling it
     * twice for the same root makes the callback run twice per layout pass.
     */
    fun observeKeyboardVisibility(root: View, onKeyboardVisibilityChanged: (isVisible: Boolean, keypadHeight: Int) -> Unit) {
        val viewTreeObserver = root.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                root,
                this,
                onKeyboardVisibilityChanged
            )
        )
    }

    /**
     * The anonymous subclass takes its theme from getTheme() at the moment the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), getTheme()) {}
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The isInitialized guard lets sheets without a state manager close without an
        // UninitializedPropertyAccessException.
        if (::bottomSheetStateManager.isInitialized) {
            bottomSheetStateManager.onBottomSheetClosed(this)
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the sheet becomes visible again, so the manager can be told
        // "opened" more than once before a matching "closed".
        if (::bottomSheetStateManager.isInitialized) {
            bottomSheetStateManager.onBottomSheetOpened(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogThemeRounded)
        // Runs on every view creation, so a recreated view is validated again.
        validateIfUserIsNullInMenuActivity()
    }

    /**
     * Returns the plan's current daily record. When it is null and the host is MenuActivity or
     * CheckInsActivity, it starts SplashActivity and finishes the host. Hosts are matched by
     * simple class name, and CompareFoodActivity is not in this list.
     */
    fun getMCurrentDailyRecordViewModel(): DailyRecord? {
        return mPlanViewmodel.dailyRecord.value ?: run {
            if (this.activity?.javaClass?.simpleName == "MenuActivity" || this.activity?.javaClass?.simpleName == "CheckInsActivity" ) {
                startActivity(Intent(requireContext(), SplashActivity::class.java))
                this.activity?.finish()
            }
            // This return exits getMCurrentDailyRecordViewModel itself, not only the run block.
            return null
        }
    }

    private var bottomsheetContainer: View? = null

    /**
     * Every lazy unit value and premium icon depends on this lookup. A null result in one of the
     * three named activities also restarts the app at SplashActivity as a side effect.
     */
    fun getMUserViewModel(): User? {
        return mMenuSharedViewModels.switchedData.value ?: run {
            if (this.activity?.javaClass?.simpleName == "MenuActivity" ||
                this.activity?.javaClass?.simpleName == "CheckInsActivity" ||
                this.activity?.javaClass?.simpleName == "CompareFoodActivity"
            ) {
                startActivity(Intent(requireContext(), SplashActivity::class.java))
                this.activity?.finish()
            }
            return null
        }

    }

    /**
     * Dismisses the sheet and returns false when either the daily record or the user is missing.
     * The user lookup may also trigger the splash restart. Any exception from these steps is
     * printed and turned into false.
     */
    fun isCoreDataAvailable(): Boolean {
        return  try {
            if (mPlanViewmodel.dailyRecord.value == null || getMUserViewModel() == null){
                dismiss()
                false

            }else{
                true
            }
        } catch (e: Exception){
            println(e)
            return false
        }
    }

    /**
     * Like isCoreDataAvailable but checks only the user. It dismisses on null, and an exception
     * gives false.
     */
    fun isUserDataAvailable(): Boolean {
        return  try {
            if (getMUserViewModel() == null){
                dismiss()
                false

            }else{
                true
            }
        } catch (e: Exception){
            println(e)
            return false
        }
    }

    private fun validateIfUserIsNullInMenuActivity(){
        try {
            println(this.activity?.javaClass?.simpleName)
            println("MenuActivity")

            // Only MenuActivity hosts are redirected. Elsewhere this method only prints.
            if (this.activity?.javaClass?.simpleName == "MenuActivity" ){
                val navHostFragment = this.activity?.let { ActivityNavigation.findNavController(it, R.id.nav_host_fragment) }
                // The || short-circuits: when the user is null, the daily record lookup is not
                // made, and the user lookup alone may already have started SplashActivity before
                // the navigation below.
                if (navHostFragment != null  && (getMUserViewModel() == null || getMCurrentDailyRecordViewModel() == null)) {

                    // Comparing the ids as strings matches exactly when the ints match. The check
                    // stops repeated navigation onto an error screen that is already shown.
                    // Navigation failures fall into the catch below and are only printed.
                    if (NavHostFragment.findNavController(this).currentDestination?.id.toString() !=  R.id.errorScreenFragment.toString()){
                        NavHostFragment.findNavController(this).navigate(
                            R.id.errorScreenFragment,
                            null,
                            null
                        )
                    }
                }
            }

        } catch (e: Exception){
            println(e)
        }
    }

    /**
     * The bottom margin equals the keyboard height, which is 0 when the keyboard is hidden, and
     * the insets pass on unconsumed. The view's layout params must be MarginLayoutParams, or
     * updateLayoutParams throws a ClassCastException.
     */
    fun setInsets(view: View, currentFragment: Fragment){
        view.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin =  imeInsets.bottom

                }

                insets
            }
        }
    }

    fun setInsetsWithAnimation(view: View) {
        // These locals are captured by the callback and shared across its calls. Each
        // setInsetsWithAnimation call gets its own pair.
        var previousBottomInset = 0f
        var imeInsets = 0f
        // DISPATCH_MODE_STOP keeps these animation callbacks from being dispatched to the view's
        // children.
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat,
                ): WindowInsetsAnimationCompat.BoundsCompat {

                    // Resetting here makes the running maximum start fresh for each keyboard
                    // animation.
                    previousBottomInset = 0f

                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {

                    // Bottom inset of the keyboard and the navigation bar during the animation
                    val typesInset = insets.getInsets(
                        WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()
                    )

                    // Includes the navigation bar, so the value does not drop below the bar height
                    // even with the keyboard closed.
                    imeInsets = typesInset.bottom.toFloat()

                    // Keep the largest bottom inset reached so far
                    val bottomInset =  max(imeInsets, previousBottomInset)

                    // Example: frames of 0, 300 and 800 px give translations of 0, 300 and 800. A
                    // closing animation of 800, 400 and 0 keeps the view at 800 throughout, since
                    // the maximum never falls within one animation.
                    previousBottomInset = bottomInset

                    // Now we can apply the inset as a translationY
                    view.translationY = bottomInset

                    return insets
                }
            },
        )
    }


    /**
     * Sets the view's bottom margin from the keyboard or navigation bar height and reports the raw
     * pixel values through the callbacks. A second animation callback shifts translationY when the
     * view's top moves during a keyboard animation.
     */
    fun setViewWindowInsetsListenerIme(
        view: View,
        bottomMarginKeyboardOpen: Float,
        bottomMarginKeyboardClosed: Float,
        applyImeInsets: Boolean = true,
        isEnabled: Boolean = true,
        restBottomNavigatorHeight: Int? = null,
        restNavigatorHeight: Int? = null,
        isAndroid10: Boolean = false,
        onNavigatorValue: (Double) -> Unit = {},  // Callback para el valor de insetsBtttomNavigation
        onKeyboardHeight: (Double) -> Unit = {},  // Callback para la altura del teclado (insetsIme)
        onKeyboardOpened: (Boolean) -> Unit = {},  // Callback para el estado del teclado (abierto/cerrado)
    ) {

        // The lambda's view parameter shadows the method argument, but both refer to the same
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->

            if (!isEnabled) WindowInsetsCompat.CONSUMED
            // Read only for the log line below; the margin math does not use it.
            val insetsSystemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )

            val insetsBtttomNavigation = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars(),
            )

            val insetsIme = insets.getInsets(
                WindowInsetsCompat.Type.ime(),
            )

            // Loguear los valores
            println("insetsBtttomNavigation view $insetsIme")
            println("insetsSystemBars view $insetsSystemBars")



            // The callbacks get raw pixel values on every inset dispatch, before the margin is
            // updated.
            onNavigatorValue(insetsBtttomNavigation.bottom.toDouble())
            onKeyboardHeight(insetsIme.bottom.toDouble())

            val keyboardVisible = insetsIme.bottom > 0


            // The open or closed margin, given in dp, is converted with dpToPx according to the
            // keyboard state.
            val imePadding = dpToPx(if (keyboardVisible) bottomMarginKeyboardOpen else bottomMarginKeyboardClosed)


            if (keyboardVisible) {
                // Example: an imePadding of 48, a keyboard of 900 and a restBottomNavigatorHeight
                // of 126 give a margin of 48 + 900 − 126 = 822. With no rest height the result is
                // 948.
                val adjustedBottomMargin = imePadding + insetsIme.bottom  - (restBottomNavigatorHeight ?: 0)
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = if (applyImeInsets) {
                        (adjustedBottomMargin    )
                    } else {
                        // With applyImeInsets false, both branches set only the converted padding
                        // and ignore the system insets.
                        imePadding
                    }
                }
                onKeyboardOpened(true)

            } else {
                // The navigation bar height is only added when no rest height is given
                val navigatorHeight = if (restNavigatorHeight == null) insetsBtttomNavigation.bottom else 0
                // Example: an imePadding of 48 with a 126 px bar gives 174 when
                // restNavigatorHeight is null. Any non-null value, even 0, gives 48.
                val adjustedBottomMargin = imePadding + navigatorHeight
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = if (applyImeInsets) {
                        (adjustedBottomMargin)
                    } else {
                        imePadding
                    }
                }
                onKeyboardOpened(false)
            }
            // Consuming the insets when isAndroid10 is true stops them from reaching the view's
            // children; otherwise they pass on unchanged.
            if (isAndroid10) WindowInsetsCompat.CONSUMED else insets
        }

        // Captured per call: onPrepare records the top before the keyboard layout change and
        // onStart records it after.
        var topInsetsAnimationStart = 0f
        var topInsetsAnimationEnd = 0f

        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    topInsetsAnimationStart = view.top.toFloat()
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat,
                ): WindowInsetsAnimationCompat.BoundsCompat {

                    topInsetsAnimationEnd = view.top.toFloat()

                    if (topInsetsAnimationStart != topInsetsAnimationEnd.toFloat()) {
                        // Example: a top of 1000 before and 700 after adds 600 to translationY.
                        // The offset adds onto the existing translation, and nothing here resets
                        // it.
                        view.translationY = view.translationY + (topInsetsAnimationStart - topInsetsAnimationEnd)*2
                    }
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    // Passes insets through untouched; only onStart changes the view.
                    return insets
                }
            },
        )
    }

    /**
     * Same margin math and callbacks as setViewWindowInsetsListenerIme, but it installs no
     * animation callback and always returns the insets unconsumed.
     */
    fun setViewWindowInsetsListenerImeAndroid10(
        view: View,
        bottomMarginKeyboardOpen: Float,
        bottomMarginKeyboardClosed: Float,
        applyImeInsets: Boolean = true,
        isEnabled: Boolean = true,
        restBottomNavigatorHeight: Int? = null,
        restNavigatorHeight: Int? = null,
        onNavigatorValue: (Double) -> Unit = {},  // Callback para el valor de insetsBtttomNavigation
        onKeyboardHeight: (Double) -> Unit = {},  // Callback para la altura del teclado (insetsIme)
        onKeyboardOpened: (Boolean) -> Unit = {},  // Callback para el estado del teclado (abierto/cerrado)
    ) {

        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->

            if (!isEnabled) WindowInsetsCompat.CONSUMED
            val insetsSystemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )

            val insetsBtttomNavigation = insets.getInsets(
                WindowInsetsCompat.Type.navigationBars(),
            )

            val insetsIme = insets.getInsets(
                WindowInsetsCompat.Type.ime(),
            )

            // Loguear los valores
            println("insetsBtttomNavigation view $insetsIme")
            println("insetsSystemBars view $insetsSystemBars")

            onNavigatorValue(insetsBtttomNavigation.bottom.toDouble())
            onKeyboardHeight(insetsIme.bottom.toDouble())

            val keyboardVisible = insetsIme.bottom > 0

            val imePadding = dpToPx(if (keyboardVisible) bottomMarginKeyboardOpen else bottomMarginKeyboardClosed)

            if (keyboardVisible) {
                val adjustedBottomMargin = imePadding + insetsIme.bottom - (restBottomNavigatorHeight ?: 0)
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = if (applyImeInsets) {
                        adjustedBottomMargin
                    } else {
                        imePadding
                    }
                }
                onKeyboardOpened(true)

            } else {
                // The navigation bar height is only added when no rest height is given
                val navigatorHeight = if (restNavigatorHeight == null) insetsBtttomNavigation.bottom else 0
                val adjustedBottomMargin = imePadding + navigatorHeight
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = if (applyImeInsets) {
                        adjustedBottomMargin
                    } else {
                        imePadding
                    }
                }
                onKeyboardOpened(false)
            }
            insets
        }
    }

    /**
     * This class never calls these three hooks. Each subclass decides when to run them.
     */
    abstract fun setupListeners()

    abstract fun setupObservers()

    abstract fun setupViews()

    // The getter and setter names under which the screens converted from Java read these members
    // (getX() for a property x). The JVM names differ from the properties' own accessors.
    @JvmName("planViewModel")
    fun getMPlanViewmodel(): PlanViewModel = mPlanViewmodel

    /**
     * Each of these getters throws UninitializedPropertyAccessException if the matching lateinit
     * has not been assigned yet.
     */
    @JvmName("appPreferences")
    fun getSharedPreferences(): AppPreferences = sharedPreferences

    @JvmName("analyticsManager")
    fun getDraletoAnalyticManager(): AnalyticsLogger = draletoAnalyticManager

    @JvmName("supportHelper")
    fun getDraletoUtilsRefactor(): SupportHelper = draletoUtilsRefactor

    companion object {
        /**
         * The listener body of [setInsets] on its own (PhaseCallback variant 2): the view's bottom
         * margin follows the keyboard height only, and the insets still pass on to children.
         */
        @JvmStatic
        fun applyBottomMarginInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Can be passed straight to ViewCompat.setOnApplyWindowInsetsListener. Like setInsets,
            // it needs MarginLayoutParams, and it sets the margin to 0 when the keyboard is
            // hidden.
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = imeInsets.bottom
            }
            return insets
        }
    }
}
