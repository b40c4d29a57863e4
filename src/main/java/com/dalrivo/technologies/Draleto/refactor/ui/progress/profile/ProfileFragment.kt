/*
 * Builds the profile screen as a bottom-sheet fragment. onCreateView inflates a layout and looks
 * up every required child view by id, failing with the resource name of the first one it cannot
 * find, then packs the views it keeps into a FragmentProfileBinding stored in binding.
 * onViewCreated applies window-inset padding, hides the loading overlay, asks the profile settings
 * model to check the payment provider and starts observing merged plan data. setupViews,
 * setupListeners and setupObservers all read that same binding, so onCreateView must have set it
 * first. Activity-scoped view models are shared with the host activity, and buildComposeParams
 * hands them to Compose code in one bundle, while clicks, activity results, LiveData updates and
 * dialog results go to small callback classes chosen by an integer selector, most of which also
 * receive this fragment.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progress.profile

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.LayoutProgressBarDefaultBinding as ContentInfoParams
import androidx.viewbinding.ViewBindings as ViewLookup
import app.fasting.FastingViewModel
import app.coroutines.UiHelpers
import app.profile.fragments.ProfileSettingsViewModel
import app.mealplan.ClickListenerStub
import app.database.coroutines.DatabaseViewModel
import app.ui.binding.FragmentProfileBinding
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.IncludedLayoutBinding
import draleto.domain.coach.ObvaBexViewModel
import app.progress.chart.ProgressViewModel
import app.plan.coroutines.PlanViewModel
import app.calories.ConfigurePlanViewModel
import app.calories.FunctionObserver
import app.notifications4.setVisibleOrGone
import app.menu.coroutines.UserDataViewModel
import account.AccountViewModel
import app.paywall3.PayWallViewModel
import app.exercise.search.HealthConnectViewModel
import profile.callbacks.ProfileActions
import profile.callbacks.DialogResultCallback
import android.app.Dialog
import profile.callbacks.ProfileActivityResultHandler
import profile.callbacks.ProfileClickListener
import profile.callbacks.ProfileDataObserver
import profile.callbacks.ProfileEventObserver
import profile.callbacks.WindowInsetsPaddingListener
import profile.callbacks.HiltBottomSheetFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import androidx.activity.result.contract.ActivityResultContracts

class ProfileFragment : HiltBottomSheetFragment() {

    /**
     * Every view model here comes from activityViewModels, so each is created lazily on first
     * access and scoped to the host activity: other fragments of the same activity asking for the
     * same class get the same instance, and touching one before the fragment is attached to an
     * activity throws.
     */
    val userViewModel by activityViewModels<UserDataViewModel>()
    val profileViewModel by activityViewModels<PlanViewModel>()
    val progressViewModel by activityViewModels<ProfileSettingsViewModel>()
    private val premiumViewModel by activityViewModels<ConfigurePlanViewModel>()
    private val accountViewModel by activityViewModels<ProgressViewModel>()
    private val trackingViewModel by activityViewModels<HealthConnectViewModel>()
    private val databaseViewModel by activityViewModels<DatabaseViewModel>()
    /**
     * Same class as userViewModel, so with activity scoping both properties resolve to one
     * instance; onViewCreated reads switchedData through userViewModel while setupObservers reads
     * userEventsLiveData through this one.
     */
    private val settingsViewModel by activityViewModels<UserDataViewModel>()
    val subscriptionViewModel by activityViewModels<FastingViewModel>()
    private val chatViewModel by activityViewModels<AccountViewModel>()
    private val obvaBexViewModel by activityViewModels<ObvaBexViewModel>()
    private val goalViewModel by activityViewModels<PayWallViewModel>()
    /**
     * Stays null until onCreateView finds every required view; onViewCreated and the setup methods
     * dereference it with !!, so calling them before onCreateView succeeds throws
     * NullPointerException.
     */
    var binding: FragmentProfileBinding? = null

    /**
     * The Lazy holder itself is stored rather than used as a delegate, so ProfileActions(this, 2)
     * is evaluated only when .value is first read, at most once, under lazy's default synchronized
     * mode.
     */
    private val userState = lazy(ProfileActions(this, 2))

    /**
     * Re-evaluated on every read: calls copy() on mUserViewModel each time and yields null
     * whenever mUserViewModel is null.
     */
    val currentUser: User? get() = mUserViewModel?.copy()
    /** The same copy under the names the profile callbacks read it by. */
    val currentUserCopy: User? get() = currentUser
    @JvmName("currentUserCopyOf") fun getCurrentUserCopy(): User? = currentUser

    /**
     * Builds a new ComposeParams on every call. Arguments are named, so each property goes to the
     * parameter written beside it regardless of the property's own name, e.g. progressViewModel is
     * passed as profileViewModel. Reading profileViewModel.appPreferences creates the
     * PlanViewModel if needed, so this must not run before the fragment is attached.
     */
    fun buildComposeParams(): ComposeParams {
        return ComposeParams(
            fragment = this,
            menuSharedViewModel = settingsViewModel,
            planViewModel = profileViewModel,
            databaseViewModel = databaseViewModel,
            configurationPlanViewModel = premiumViewModel,
            exerciseViewModel = trackingViewModel,
            progressViewModel = accountViewModel,
            draletoUtilsRefactor = getDraletoUtilsRefactor(),
            profileViewModel = progressViewModel,
            fasticViewModel = subscriptionViewModel,
            sharedPreferencesDraleto = profileViewModel.appPreferences,
            draletoAnalyticsmanager = getDraletoAnalyticManager(),
            accountViewModel = chatViewModel,
            payWallViewModel = goalViewModel,
        )

    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed, before it is created, as registerForActivityResult requires.
     * StartActivityForResult means launch() takes an Intent and the ActivityResult goes to
     * ProfileActivityResultHandler with selector 0.
     */
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultHandler(this, 0))

    /**
     * Same contract as galleryLauncher; results reach ProfileActivityResultHandler with selector
     * 1.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultHandler(this, 1))

    /**
     * Same contract again, with selector 2; despite the name it launches an Intent rather than a
     * permission request.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileActivityResultHandler(this, 2))

    /**
     * Runs on every resume, including when the user returns from an activity started by one of the
     * launchers, so edition mode is switched back to true each time.
     */
    override fun onResume() {
        super.onResume()
        getProfileSettingsViewModel().updateEditionMode(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        val view = inflater.inflate(2131624352, container, false)

        // Each lookup records its id first so a missing view can be reported by name.
        var id = 2131427791
        // The do/while(false) body runs exactly once. Each failed lookup leaves through ?: break
        // while id still holds the id just tried, so the throw below names that view; e.g. if the
        // second lookup returns null, id already holds the second id when control reaches
        // getResourceName. Reaching the return means every lookup succeeded.
        do {
            // The as T? cast lets a missing view become null and hit break, but a view that exists
            // with a different class throws ClassCastException instead of the missing-view error.
            val contentLayout = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131427903
            val btnEditProfile = ViewLookup.findChildViewById(view, id) as AppCompatButton? ?: break
            id = 2131427968
            val btnMenuOnlyProfileMode = ViewLookup.findChildViewById(view, id) as ImageButton? ?: break
            id = 2131428017
            // Lookups whose result is discarded still make the view required: if it is absent,
            // inflation aborts, even though the binding never holds it.
            ViewLookup.findChildViewById(view, id) as ImageButton? ?: break
            id = 2131428035
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131428036
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131428037
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131428038
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131428301
            val headerLayout = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131428430
            val composeView = ViewLookup.findChildViewById(view, id) as ComposeView? ?: break
            id = 2131428479
            val constraintLayoutMeasurements = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131428762
            val edtSearch = ViewLookup.findChildViewById(view, id) as EditText? ?: break
            id = 2131429109
            ViewLookup.findChildViewById(view, id) as Guideline? ?: break
            id = 2131429110
            ViewLookup.findChildViewById(view, id) as Guideline? ?: break
            id = 2131429320
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131429363
            // Kept untyped because it is handed to IncludedLayoutBinding.bind; the binding exposes
            // the result as includeLayoutProgressLoading, whose viewContainer onViewCreated hides.
            val loadingView = ViewLookup.findChildViewById(view, id) ?: break
            val includeLayoutProgressLoading = IncludedLayoutBinding.bind(loadingView)
            id = 2131429558
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131429758
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429789
            val layoutConfiguration = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429793
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429806
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429820
            val layoutProfile = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429838
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131429918
            // Bound with ContentInfoParams, the import alias for LayoutProgressBarDefaultBinding;
            // setupViews hides its groupProgressBarDefault.
            val progressBarView = ViewLookup.findChildViewById(view, id) ?: break
            val layoutProgressBar = ContentInfoParams.bind(progressBarView)
            id = 2131430125
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131430126
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131430127
            ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = 2131430748
            ViewLookup.findChildViewById(view, id) as ScrollView? ?: break
            id = 2131430812
            val settingsAddPhoto = ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430813
            val constraintLayoutHeight = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430814
            val constraintLayoutName = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430815
            val constraintLayoutSex = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430816
            val constraintLayoutUserIcon = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430817
            val constraintLayoutProfile = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430822
            val itemNutrition = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430823
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430824
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430825
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430827
            val constraintLayoutFreeWeek = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430830
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430831
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131430832
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430833
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131430834
            ViewLookup.findChildViewById(view, id) as ImageView? ?: break
            id = 2131430835
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131430836
            val changeProfile = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430837
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131430838
            val constraintLayoutEmail = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430843
            val imageProfileUser = ViewLookup.findChildViewById(view, id) as ShapeableImageView? ?: break
            id = 2131430844
            val constraintLayoutPrivacy = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430845
            val buttonPremiumCard = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430846
            val itemPersonalDate = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430847
            val constraintExample = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430849
            val constraintLayoutTerminos = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131430850
            val constraintLayoutHealth = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: break
            id = 2131431096
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431338
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431689
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431690
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431691
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431791
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431828
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131431894
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131432043
            ViewLookup.findChildViewById(view, id) as TextView? ?: break
            id = 2131432193
            val bottomView = ViewLookup.findChildViewById(view, id) ?: break

            // Unchecked cast: if the inflated root is not a ConstraintLayout this throws
            // ClassCastException, even after every lookup succeeded.
            val rootProfile = view as ConstraintLayout
            // Arguments are positional, so their order must match the binding constructor's
            // parameter order; many of them share the type LinearLayout, so a swapped pair would
            // still compile.
            this.binding = FragmentProfileBinding(
                rootProfile,
                contentLayout,
                btnEditProfile,
                btnMenuOnlyProfileMode,
                headerLayout,
                composeView,
                constraintLayoutMeasurements,
                edtSearch,
                includeLayoutProgressLoading,
                layoutConfiguration,
                layoutProfile,
                layoutProgressBar,
                settingsAddPhoto,
                constraintLayoutHeight,
                constraintLayoutName,
                constraintLayoutSex,
                constraintLayoutUserIcon,
                constraintLayoutProfile,
                itemNutrition,
                constraintLayoutFreeWeek,
                changeProfile,
                constraintLayoutEmail,
                imageProfileUser,
                constraintLayoutPrivacy,
                buttonPremiumCard,
                itemPersonalDate,
                constraintExample,
                constraintLayoutTerminos,
                constraintLayoutHealth,
                bottomView
            )
            return rootProfile
        } while (false)

        // Only reached through a break, so id is the id of the first view that could not be found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the root's left, top and right padding now, before the listener is attached or
        // insets are requested, and gives those values to the listener; bottom padding is not
        // passed.
        val insets = WindowInsetsPaddingListener(
            binding!!.rootProfile.paddingLeft,
            binding!!.rootProfile.paddingTop,
            binding!!.rootProfile.paddingRight
        )
        // Installed on the root view, so inset dispatches for this layout arrive at the listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.rootProfile, insets)

        // Requests a new inset pass so the listener runs even if insets were dispatched before it
        // was attached.
        ViewCompat.requestApplyInsets(binding!!.rootProfile)
        // Starts with the loading overlay hidden and the settings model's visible flag set to
        // false.
        binding!!.includeLayoutProgressLoading.viewContainer.setVisibleOrGone(false)
        getProfileSettingsViewModel().setVisible(false)

        getProfileSettingsViewModel().verifyIsWithProviderPayment()

        // Must run before mergedLiveData is read on the next line, since it is given
        // userViewModel.switchedData; if mergedLiveData is still null afterwards, the let block is
        // skipped and nothing is observed.
        profileViewModel.loadMergedDataActivity(userViewModel.switchedData)
        profileViewModel.mergedLiveData?.let {
            // Observed with viewLifecycleOwner, so ProfileDataObserver stops receiving updates
            // once the view is destroyed and is not kept past it.
            UiHelpers.observeLiveData(it, viewLifecycleOwner, ProfileDataObserver(this, 0))
        }



    }

    /**
     * Inside with(binding!!) the receiver is the binding, so this@ProfileFragment is needed to
     * give each ProfileClickListener the fragment together with its selector. The expression
     * evaluates to Unit, the value of the last call.
     */
    override fun setupListeners() = with(binding!!){
        constraintLayoutProfile.setOnClickListener(ProfileClickListener(this@ProfileFragment, 18))
        constraintLayoutPrivacy.setOnClickListener(ProfileClickListener(this@ProfileFragment, 8))
        settingsAddPhoto.setOnClickListener(ProfileClickListener(this@ProfileFragment, 10))
        constraintExample.setOnClickListener(ProfileClickListener(this@ProfileFragment, 11))
        constraintLayoutName.setOnClickListener(ProfileClickListener(this@ProfileFragment, 12))
        constraintLayoutSex.setOnClickListener(ProfileClickListener(this@ProfileFragment, 13))
        constraintLayoutHeight.setOnClickListener(ProfileClickListener(this@ProfileFragment, 14))
        constraintLayoutEmail.setOnClickListener(ProfileClickListener(this@ProfileFragment, 15))
        constraintLayoutUserIcon.setOnClickListener(ProfileClickListener(this@ProfileFragment, 16))
        changeProfile.setOnClickListener(ProfileClickListener(this@ProfileFragment, 17))
        buttonPremiumCard.setOnClickListener(ProfileClickListener(this@ProfileFragment, 19))
        itemNutrition.setOnClickListener(ProfileClickListener(this@ProfileFragment, 0))
        constraintLayoutProfile.setOnClickListener(ProfileClickListener(this@ProfileFragment, 1))
        itemPersonalDate.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
        constraintLayoutTerminos.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
        constraintLayoutFreeWeek.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
        constraintLayoutHealth.setOnClickListener(ProfileClickListener(this@ProfileFragment, 5))
        constraintLayoutMeasurements.setOnClickListener(ProfileClickListener(this@ProfileFragment, 6))
        // Unlike the other rows, this button gets a ClickListenerStub built from its selector
        // alone, with no reference to this fragment.
        btnEditProfile.setOnClickListener(ClickListenerStub(6))
        btnMenuOnlyProfileMode.setOnClickListener(ProfileClickListener(this@ProfileFragment, 7))
        imageProfileUser.setOnClickListener(ProfileClickListener(this@ProfileFragment, 9))

    }

    /**
     * Uses viewLifecycleOwner, which throws when the fragment has no view, so this must run
     * between onCreateView and the view's destruction. Each source is wrapped as
     * ProfileEventObserver (selector 0 for status, 3 for user events) inside a FunctionObserver
     * with 5.
     */
    override fun setupObservers() {
        subscriptionViewModel.statusLiveData.observe(viewLifecycleOwner, FunctionObserver(ProfileEventObserver(this@ProfileFragment, 0), 5))
        settingsViewModel.userEventsLiveData.observe(viewLifecycleOwner, FunctionObserver(ProfileEventObserver(this@ProfileFragment, 3), 5))
    }

    /**
     * Sets the fixed starting visibility of the screen: the progress-bar group and the menu-only
     * button are hidden, the profile and configuration sections and the edit controls are shown.
     */
    override fun setupViews() = with(binding!!) {
        layoutProgressBar.groupProgressBarDefault.setVisibleOrGone(false)
        layoutProfile.setVisibleOrGone(true)
        layoutConfiguration.setVisibleOrGone(true)
        settingsAddPhoto.setVisibleOrGone(true)
        btnEditProfile.setVisibleOrGone(true)
        btnMenuOnlyProfileMode.setVisibleOrGone(false)
        // Shown only when mUserViewModel is non-null and isPremium is true; a null user gives
        // null, ?: turns it into false, and the field is hidden.
        edtSearch.setVisibleOrGone(mUserViewModel?.isPremium ?: false)
    }

    fun getPlanViewModel(): PlanViewModel {
        return profileViewModel
    }

    /**
     * Returns progressViewModel, whose type is ProfileSettingsViewModel; onResume and
     * onViewCreated reach the settings model only through this getter.
     */
    fun getProfileSettingsViewModel(): ProfileSettingsViewModel {
        return progressViewModel
    }

    /**
     * The answer to the message sent from the profile's text dialog (ClickActionListener kind 9):
     * [DialogResultCallback]'s selector 1, a toast and the dialog closed once it was stored; on
     * failure the dialog stays open.
     */
    fun dialogResultCallback(success: Boolean, dialog: Dialog) {
        // Builds a new DialogResultCallback on every call and invokes it right away, so no
        // callback state survives between dialog results.
        DialogResultCallback(this, dialog, 1).invoke(success)
    }


}
