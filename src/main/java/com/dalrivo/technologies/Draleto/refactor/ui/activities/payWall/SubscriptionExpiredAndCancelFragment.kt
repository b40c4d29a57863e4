/*
 * Shows the subscription expired-or-cancel screen: a button, a link, a title and a Compose
 * animation. isExpiredOrCancelFlow picks between two sets of texts based on the plan argument or a
 * preference override. The ARGS_IS_ONSUBSCRIPTION_EXPIRED_FRAGMENT preference is set to true in
 * setupViews and back to false in onDestroyView. onViewCreated marks the screen as shown and
 * starts loadSubscriptionStatus on the IO dispatcher. It also moves to the paywall once
 * loadPaywallState emits true, pads for insets and swallows back presses.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.notifications4.setDebouncedClickListener
import app.paywall4.UiHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall3.PayWallViewModel
import paywall.SubscriptionBaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.BlogBinding

class SubscriptionExpiredAndCancelFragment : SubscriptionBaseFragment() {
    var binding: BlogBinding? = null

    /**
     * Reset to false in onDestroyView.
     */
    var isCancelFlowShown = false

    val viewModel: PayWallViewModel by activityViewModels()
    private val sharedViewModel: AccountViewModel by activityViewModels()

    /**
     * Computed lazily on first access. A missing arguments bundle or a missing key both give an
     * empty string.
     */
    private val planArgument: String by lazy {
        arguments?.getString(SubscriptionBaseFragment.PLAN_ARG, "").orEmpty()
    }

    val sourceArgument: String by lazy {
        arguments?.getString(SubscriptionBaseFragment.SOURCE_ARG, "").orEmpty()
    }

    /**
     * && binds tighter than ||, so this is (plan is "PLAN") or the override preference. For
     * example, with plan "" and the preference false the result is false, and with the preference
     * true it is always true. The preference is re-read on every access.
     */
    internal val isExpiredOrCancelFlow: Boolean
        get() = planArgument.isNotEmpty() && planArgument == "PLAN" ||
            mSharedPreferences.prefs.getBoolean("forceSubscriptionExpiredAndCancel", false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(requireActivity()).inflate(2131624408, null, false)
        // Each nested check sets missingId before its lookup, so the throw after the nest reports
        // the first view that was not found.
        var missingId = 2131427672
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427672)
        if (button != null) {
            missingId = 2131427872
            val linkView = ViewBindings.findChildViewById<TextView>(view, 2131427872)
            if (linkView != null) {
                missingId = 2131428311
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428311) != null) {
                    missingId = 2131428522
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428522) != null) {
                        missingId = 2131428523
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428523) != null) {
                            missingId = 2131429994
                            val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131429994)
                            if (composeView != null) {
                                missingId = 2131431308
                                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131431308)
                                if (titleView != null) {
                                    missingId = 2131431309
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131431309) != null) {
                                        // The root of the inflated layout must be a FrameLayout,
                                        // or this cast throws.
                                        val layout = view as FrameLayout
                                        binding = BlogBinding(layout, button, linkView, composeView, titleView)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        with(checkNotNull(binding)) {

            (extraView as ComposeView).setContent {
                PhotoAnimation()
            }

            // Records that the expired flow was shown only when the condition holds; the same
            // condition is evaluated again below to pick the texts.
            if (isExpiredOrCancelFlow) {
                mSharedPreferences.setPlanExpiredFlowShown(true)
            }
            (contentView as TextView).setOnClickListener {
                openWebViewLink(requireActivity(), mSharedPreferences.getNutritionURL())
            }

            if (isExpiredOrCancelFlow) {
                (labelView as AppCompatButton).text = getString(2132086476)
                (contentView as TextView).text = getString(2132086429)
            } else {
                (labelView as AppCompatButton).text = getString(2132086478)
                (contentView as TextView).text = getString(2132086474)
            }

            // Stays true while this view exists; onDestroyView writes it back to false.
            UiHelpers.saveBooleanPreference(
                mSharedPreferences.prefs,
                "ARGS_IS_ONSUBSCRIPTION_EXPIRED_FRAGMENT",
                true
            )
        }
    }

    override fun setupListeners() {

        with(checkNotNull(binding)) {

            // A one-second debounce, bound to viewLifecycleOwner.
            setDebouncedClickListener(
                1_000L,
                labelView as AppCompatButton,
                viewLifecycleOwner
            ) {
                onAction(SubscriptionBaseAction.Default())
            }
        }
    }

    override fun setupObservers() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        isCancelFlowShown = false
        // Clears the flag set in setupViews once the view is torn down.
        UiHelpers.saveBooleanPreference(
            mSharedPreferences.prefs,
            "ARGS_IS_ONSUBSCRIPTION_EXPIRED_FRAGMENT",
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSharedPreferences.setSubscriptionExpiredScreenShown(true)

        // This scope is not tied to the fragment, so the work continues even after the view is
        // destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            loadSubscriptionStatus()
        }

        viewModel.loadPaywallState().observe(viewLifecycleOwner) {
            // Only a true value triggers GoToPayWall; false emissions do nothing.
            if (it) {
                onAction(SubscriptionBaseAction.GoToPayWall())
            }
        }

        with(checkNotNull(binding)) {

            ViewCompat.setOnApplyWindowInsetsListener(root as FrameLayout) { insetView, windowInsets ->
                val displayCutoutInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                insetView.updatePadding(
                    top = displayCutoutInsets.top,
                    bottom = displayCutoutInsets.bottom
                )
                windowInsets
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Back presses are consumed while this screen is shown.
                override fun handleOnBackPressed() = Unit
            }
        )
    }
}
