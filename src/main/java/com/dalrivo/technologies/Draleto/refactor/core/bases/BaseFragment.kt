/*
 * Base for the app's fragments: it reads the user and plan view models shared across the host
 * activity, and derives from the user's metric preferences which icons and energy, mass and length
 * units to show, falling back to the SIM country when no preferences are loaded. onViewCreated and
 * isCoreDataAvailableToInit send the screen back to homeTabFragment (or, for two host activities,
 * start SplashActivity) when the shared user or daily record is missing. setupFailureObserver ties
 * a view model's failureLiveData to an alert dialog, and the inset helpers move margins with the
 * system bars and the keyboard. Most state is read through mUserViewModel, a live read of the
 * shared view model rather than a cached copy.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.sync3.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity
import app.notifications4.dpToPx
import app.notifications4.setOptionalGroupVisible
import app.notifications4.setSecondaryGroupVisible
import app.notifications4.showAlertDialog
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.helpers.AppHelper as CountryUnits
import app.format.SupportHelper

abstract class BaseFragment : Hilt_BaseFragment() {

    /**
     * Scoped to the host activity, so every fragment of the same activity sees the same instance;
     * reading it before the fragment is attached throws.
     */
    val mMenuSharedViewModels: UserDataViewModel by activityViewModels()
    val mPlanViewmodel: PlanViewModel by activityViewModels()

    /**
     * Read only by the country fallbacks in isKJ and getMKcalToShow; reading it before it has been
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var draletoUtilsRefactor: SupportHelper

    /**
     * Resolved on first access through the plan view model's repository and reused afterwards, so
     * the fragment must be attached the first time it is read.
     */
    val mSharedPreferences by lazy { mPlanViewmodel.repository.dataSource.sharedPreferences }
    lateinit var draletoAnalyticsManager : AnalyticsLogger
    /**
     * Nothing in this class calls these three; each subclass chooses when and in which order they
     * run.
     */
    abstract fun setupViews()
    abstract fun setupObservers()
    abstract fun setupListeners()

    /**
     * Default dialog for setupFailureObserver, shown with a single button.
     */
    val defaultAlertDialog = AlertDialobOject(
        "",
        "Lo sentimiento ha ocurrido un error, vuelvalo intentar más tarde",
        R.drawable.alert_triangle_new,
        "Entiendo",
        singleOption = true
    )

    /**
     * A premium user gets regulator_dark and a free user clipboard_text; with no user loaded yet
     * the premium icon is returned.
     */
    fun fetchIconPremiumToFunctionalities() : Int {
        return mUserViewModel?.let {
            if (it.isPremium){
                R.drawable.regulator_dark
            }else{
                R.drawable.clipboard_text
            }
        } ?: R.drawable.regulator_dark
    }



    /**
     * Same rule as fetchIconPremiumToFunctionalities: premium or no user gives
     * text_premium_planner, free gives text_free_planner.
     */
    fun fetchIconPremiumToFunctionalitiesText() : Int {
        return mUserViewModel?.let {
            if (it.isPremium){
                R.drawable.text_premium_planner
            }else{
                R.drawable.text_free_planner
            }
        } ?: R.drawable.text_premium_planner
    }

    /**
     * Picks the message field of each known Failure subtype; FeatureFailure alone exposes
     * failureMessage instead of customMessage.
     */
    fun getFailureMessage(failure: Throwable) : String {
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
            is Failure.HealthConnectError -> failure.customMessage
            else ->  {
                // A Throwable whose message is null yields the text "null" here, not an empty
                // string.
                failure.message.toString()
            }
        }
    }

    /**
     * The cast requires the host to be an AppCompatActivity; any other host throws
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * Observes with viewLifecycleOwner, so call it only while the view exists (from onViewCreated
     * on), and viewModel must be a BaseViewModel or the cast throws. The default block shows
     * alertDialobOject only for a non-null failure, yet on every emission hides the optional and
     * secondary groups and calls deactivateFailureObserver; passing failureBlock replaces all of
     * that.
     */
    fun <T> setupFailureObserver(
        viewModel: T,
        alertDialobOject : AlertDialobOject = defaultAlertDialog,
        failureBlock : (Throwable?) -> Unit =  { failure ->
            if (failure != null) {
                println(failure)
                showAlertDialog(alertDialobOject)
            }
            setOptionalGroupVisible(false)
            setSecondaryGroupVisible(false)
            (viewModel as BaseViewModel).deactivateFailureObserver()
        }
    ) {
        (viewModel as BaseViewModel).failureLiveData.observe(
            viewLifecycleOwner,
            Observer { failureBlock(it) }
        )
    }

    /**
     * Finishes the current activity before starting OnBoardingActivity, so back does not return
     * here; the flag travels under the extra key "isRedoingDiet".
     */
    fun initOnBoardingAgain(isRedoDiet: Boolean){
        val intent = Intent(requireContext(), OnBoardingActivity::class.java)
        intent.putExtra("isRedoingDiet", isRedoDiet)
        activity?.finish()
        startActivity(intent)
    }

    /**
     * Null when no user or no metric preferences are loaded; otherwise the text
     * fetchStringCalorieToShow builds from the context.
     */
    fun isCaloriesOrKj(): String? = mUserViewModel?.preferences?.metricPreferences?.fetchStringCalorieToShow(requireContext())

    /**
     * The user's energyUnit wins whenever metric preferences exist, even if it holds "kcal"; the
     * comparison is case-sensitive, so only "kj" gives true. Without preferences the SIM country
     * decides through CountryUnits.isRestrictedCountry.
     */
    fun isKJ() : Boolean {
        mUserViewModel?.let {
            it.preferences?.metricPreferences?.let { user ->
                return user.energyUnit == "kj"
            }
        }
        return CountryUnits.isRestrictedCountry(draletoUtilsRefactor.getSimCountryCode(requireContext()))
    }

    /**
     * True only for massVolumeUnit "imperial", the same test as isImperialMassVolume, and false
     * when no preferences are loaded.
     */
    fun isLbs() : Boolean {
        mUserViewModel?.let {
            it.preferences?.metricPreferences?.let { user ->
                return user.massVolumeUnit == "imperial"
            }
        }
        return false
    }

    /**
     * Reads the stored isImperialLength flag; with no preferences loaded the answer is false.
     */
    fun isImperialLenghtMeasure() : Boolean {
        mUserViewModel?.let {
            it.preferences?.metricPreferences?.let { user ->
                return user.isImperialLength
            }
        }
        return false
    }

    fun isImperialMassVolume() : Boolean {
        mUserViewModel?.let {
            it.preferences?.metricPreferences?.let { user ->
                return user.massVolumeUnit == "imperial"
            }
        }
        return false
    }

    /**
     * Returns fetchUnitOfCalorieToShow when it is non-null; a null unit, user or preferences falls
     * through to the SIM country: a restricted country gets "kJ", any other "kcal".
     */
    fun getMKcalToShow(): String {
        mUserViewModel?.let {
            it.preferences?.metricPreferences?.let { user ->
                user.fetchUnitOfCalorieToShow()?.let { unit -> return unit }
            }
        }
        return if (CountryUnits.isRestrictedCountry(draletoUtilsRefactor.getSimCountryCode(requireContext()))) "kJ" else "kcal"
    }

    /**
     * Re-read from switchedData on each access, so two reads can differ if the shared view model
     * posts a new user in between.
     */
    val mUserViewModel: User?
        get() = mMenuSharedViewModels.switchedData.value

    /**
     * Latest value of the plan view model's currentDailyRecord, null until one has been loaded.
     */
    fun getMCurrentDailyRecordViewModelUpdated () : DailyRecord? {
        return mPlanViewmodel.currentDailyRecord.value
    }

    /**
     * Never null: a missing list becomes a new empty ArrayList, which callers can fill without
     * touching the view model.
     */
    fun getMForbiddenKeywords() : ArrayList<String> {
        return mMenuSharedViewModels.forbiddenKeywords.value ?: arrayListOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The ids are compared as strings; a null current destination gives "null", which
            // never matches, so it also navigates home. The return leaves only this method: a
            // subclass's onViewCreated keeps running after super, so code needing user data still
            // has to check it, e.g. with isCoreDataAvailableToInit.
            if (mUserViewModel == null && (findNavController().currentDestination?.id
                    .toString() != R.id.homeTabFragment.toString())) {
                findNavController()
                    .navigate(R.id.homeTabFragment, null, null)
                return
            }
        } catch (e: Exception) {
            // Errors such as findNavController failing outside a navigation host are printed and
            // ignored.
            println(e)
        }
    }

    /**
     * True only when both the user and the current daily record are loaded. Otherwise it redirects
     * and returns false: hosts ProfilePlanActivity and ExerciseLevelActivity start SplashActivity
     * without finishing themselves, and any other host navigates to homeTabFragment.
     */
    fun isCoreDataAvailableToInit() : Boolean {
        try {
            if (mUserViewModel != null &&  getMCurrentDailyRecordViewModelUpdated() != null) return true
            when (activity) {
                is ProfilePlanActivity -> {
                    startActivity(Intent(requireContext(), SplashActivity::class.java))
                }
                is ExerciseLevelActivity -> {
                    startActivity(Intent(requireContext(), SplashActivity::class.java))
                }
                else -> {
                    findNavController()
                        .navigate(R.id.homeTabFragment, null, null)
                }
            }

        } catch (e: Exception) {
            // Any exception from the check or the redirect falls back to navigating home, and
            // false is still returned.
            e.printStackTrace()
            findNavController()
                .navigate(R.id.homeTabFragment, null, null)
        }
        return false
    }

    /**
     * ViewCompat keeps one listener per view, so this replaces any earlier one; the margin work is
     * in applyTopEdgeInsets and the inset values read here are only printed.
     */
    fun setRootViewWindowInsetsListenerTopEdge(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetsBtttomNavigation = insets.getInsets(WindowInsetsCompat.Type.ime())
            println("insetsBtttomNavigation edge top" + insetsBtttomNavigation)
            println("insetsSystemBars edge top" + insetsSystemBars)
            applyTopEdgeInsets(v, insets)
        }
    }

    /**
     * Replaces any earlier listener on the view and delegates to applyBottomEdgeInsets, whose
     * consumed result leaves children no insets.
     */
    fun setRootViewWindowInsetsListenerBottomEdge(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetsBtttomNavigation = insets.getInsets(WindowInsetsCompat.Type.ime())
            applyBottomEdgeInsets(v, insets)
        }
    }


    /**
     * Keeps the view's bottom margin above the keyboard and, when a scrollView is passed, scrolls
     * it after the keyboard animation.
     */
    fun setViewWindowInsetsListenerIme(
        view: View,
        bottomMarginKeyboardOpen : Float,
        bottomMarginKeyboardClosed : Float,
        scrollView : ScrollView? = null
    ) {
        // Shared by the callbacks below: onPrepare records the view's bottom before the new insets
        // are laid out and onStart records it after layout, so their difference is the shift.
        var startBottom = 0f
        var endBottom = 0f
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val insetsNavigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val insetsBtttomNavigation = insets.getInsets(WindowInsetsCompat.Type.ime())
            println("insetsBtttomNavigation view " + insetsBtttomNavigation)
            println("insetsSystemBars view " + insetsSystemBars)
            // Example: ime bottom 900 px, navigation bar bottom 126 px and dpToPx giving 44 px for
            // the open margin: keyboardMargin is 44 − 126 = −82 and bottomMargin 900 − 82 = 818.
            // With the keyboard closed the ime inset is 0 and the margin is just the closed value
            // in px.
            val keyboardMargin = if (insetsBtttomNavigation.bottom > 0) {
                bottomMarginKeyboardOpen.dpToPx() - insetsNavigationBars.bottom
            } else {
                bottomMarginKeyboardClosed.dpToPx()
            }
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = insetsBtttomNavigation.bottom + keyboardMargin
                v.layoutParams = this
            }
            // Consuming keeps children from applying these insets again.
            WindowInsetsCompat.CONSUMED
        }

        // DISPATCH_MODE_STOP keeps the animation from being dispatched to the view's children.
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
            ) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    startBottom = view.bottom.toFloat()
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    endBottom = view.bottom.toFloat()
                    return bounds
                }

                // Insets pass through unchanged, so the margin is not animated per frame; it
                // changes with the layout and the scroll follows at the end.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat = insets

                // Example: startBottom 1900 and endBottom 1082 scroll by 818 px; when the keyboard
                // closes the difference is negative and the scroll goes back up.
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    // Scrolls by the distance the view moved while the keyboard animated
                    scrollView?.smoothScrollBy(0, (startBottom - endBottom).toInt())
                }
            }
        )
    }

    // The getter and setter names under which the screens converted from Java read these members
    // (getX() for a property x, x for a getX() function). The JVM names differ from the members'
    // own accessors.
    @JvmName("userViewModelOrNull")
    fun getMUserViewModel(): User? = mUserViewModel

    @get:JvmName("currentDailyRecordOrNull")
    val mCurrentDailyRecordViewModelUpdated: DailyRecord?
        get() = getMCurrentDailyRecordViewModelUpdated()

    @JvmName("planViewModel")
    fun getMPlanViewmodel(): PlanViewModel = mPlanViewmodel

    @JvmName("menuSharedViewModel")
    fun getMMenuSharedViewModels(): UserDataViewModel = mMenuSharedViewModels

    @JvmName("analyticsManager")
    fun getDraletoAnalyticsManager(): AnalyticsLogger = draletoAnalyticsManager

    /**
     * Reading it forces the lazy mSharedPreferences, with the same attach requirement.
     */
    @JvmName("appPreferences")
    fun getMSharedPreferences() = mSharedPreferences

    companion object {
        /**
         * The listener body of [setRootViewWindowInsetsListenerTopEdge] on its own (PhaseCallback
         * variant 4): the top margin takes the system bars' top inset, and the insets are consumed.
         */
        @JvmStatic
        fun applyTopEdgeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only topMargin changes; reassigning layoutParams requests a new layout so the
                // margin takes effect.
                topMargin = insetsSystemBars.top
                v.layoutParams = this
            }
            return WindowInsetsCompat.CONSUMED
        }

        /**
         * The listener body of [setRootViewWindowInsetsListenerBottomEdge] on its own (PhaseCallback
         * variant 5): the bottom margin takes the system bars' bottom inset, and the insets are consumed.
         */
        @JvmStatic
        fun applyBottomEdgeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only bottomMargin changes; reassigning layoutParams requests a new layout so the
                // margin takes effect.
                bottomMargin = insetsSystemBars.bottom
                v.layoutParams = this
            }
            return WindowInsetsCompat.CONSUMED
        }
    }
}
