/*
 * A bottom sheet that hosts InitialOnBoardingNotificationFragment as a child, passing
 * ARGS_IS_FROM_NOTIFICATION = true, and shares the activity-scoped PlanViewModel. onCreateView
 * inflates the layout and requires two child views before it builds the binding. onViewCreated
 * then runs setupViews before setupListeners, and the observer on notificationPermissionEvent
 * lasts as long as the view. On destroy it combines three permission checks into one flag. That
 * flag drives a one-time "DECLINE" status, the water UI state when opened from the water edit
 * sheet, and an analytics event once onboarding exists.
 */
package app.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.lottie.ActivityMigrationLoadingBinding
import app.compare.Initializer
import app.format.PermissionChecker
import app.list.ActionLambda
import app.migrations.AppPreferences
import app.paywall.FunctionObserver
import app.plan.coroutines.PlanViewModel
import app.rechange.DialogShowListener
import app.sync3.AnalyticsLogger
import app.ui.binding.IncludedLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingNotificationFragment
import javax.inject.Inject

class NotificationPermissionBottomSheet : HiltBottomSheet() {

    /**
     * Delegates to the host activity's PlanViewModel, so this sheet and the activity read and
     * update one instance.
     */
    private val viewModel: PlanViewModel by activityViewModels()

    /** The same activity-scoped PlanViewModel as a Lazy, for the permission-result callback (ActionLambda kind 18). */
    val navVM: Lazy<PlanViewModel> = activityViewModels<PlanViewModel>()

    /**
     * Resolved on first read; onDestroy casts the value to AppPreferences, so any other type there
     * throws ClassCastException.
     */
    private val prefs: Lazy<Any?> = lazy(Initializer(this, 22))

    /**
     * Both fields are filled by injection; onDestroy reads both, and reading a lateinit before it
     * is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionsManager: PermissionChecker
    @Inject
    lateinit var draletoAnalyticsManager: AnalyticsLogger

    /**
     * Set only in onCreateView once both required children are found; setupViews dereferences it
     * with !!, so it must run after onCreateView.
     */
    var binding: ActivityMigrationLoadingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog builds the dialog, which is when DialogFragment applies the
        // style.
        setStyle(STYLE_NORMAL, 2132149571)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(this, 8))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624596, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.nav_child_fragment
        // The child lookups run in order, and missingId follows them. If nav_child_fragment is
        // found but the second view is not, the exception names the second id.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_child_fragment) != null) {
            missingId = 2131430258
            val includedView = ViewBindings.findChildViewById<View>(view, 2131430258)
            if (includedView != null) {
                IncludedLayoutBinding.bind(includedView)
                // The inflated root is assumed to be a LinearLayout; setupViews makes the same
                // cast.
                val root = view as LinearLayout
                binding = ActivityMigrationLoadingBinding(root, 23)
                return root
            }
        }
        // Reached whenever either lookup returns null; getResourceName turns the id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews adds the child fragment before setupListeners attaches the permission-event
        // observer.
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val binding = binding!!
        (binding.root as LinearLayout).background = ContextCompat.getDrawable(requireContext(), 2131099761)

        val bundleToPass = Bundle().apply { putBoolean("ARGS_IS_FROM_NOTIFICATION", true) }
        val targetFragment = InitialOnBoardingNotificationFragment().apply { arguments = bundleToPass }

        // Skips the transaction when detached or after state is saved; commitAllowingStateLoss
        // still commits if state is saved between this check and the commit.
        if (isAdded && !isStateSaved) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.nav_child_fragment, targetFragment, null)
                commitAllowingStateLoss()
            }
        }
    }

    override fun setupListeners() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        viewModel.notificationPermissionEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(ActionLambda(this, 18), 12)
        )
    }

    override fun setupObservers() {}

    override fun onDestroy() {
        super.onDestroy()

        // Null when no arguments were set, which only skips the water-sheet branch below.
        val source = arguments?.getString("args_source")

        val context = this.context
        // context is null once the fragment is detached, which makes both context-based checks
        // false.
        val notificationsEnabled =
            context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
        val systemPermissionAllowed = permissionsManager.areNotificationsAllowed()
        val exactAlarmAllowed = context != null && permissionsManager.hasExactAlarmPermission(context)
        // All three must hold; with notifications on and system permission granted but no
        // exact-alarm permission, allEnabled is false.
        val allEnabled = notificationsEnabled && systemPermissionAllowed && exactAlarmAllowed

        // Writes DECLINE only when no status is stored yet, so an existing status is never
        // overwritten.
        if ((prefs.value as AppPreferences).getPostNotificationStatus() == null && !allEnabled) {
            (prefs.value as AppPreferences).setPostNotificationStatus("DECLINE")
        }

        // Copies the current water UI state with notificationsEnabled replaced by allEnabled.
        if (source == "edit_water_bottom_sheet") {
            val value = viewModel.waterUiState.value
            viewModel.updateWaterUiState(value.copy(notificationsEnabled = allEnabled))
        }

        // A missing ONBOARDING_CREATED key reads as false, so no event is sent before onboarding
        // exists.
        if ((prefs.value as AppPreferences).prefs.getBoolean("ONBOARDING_CREATED", false)) {
            draletoAnalyticsManager.sendNotificationPermissionEvent(false)
        }
    }
}
