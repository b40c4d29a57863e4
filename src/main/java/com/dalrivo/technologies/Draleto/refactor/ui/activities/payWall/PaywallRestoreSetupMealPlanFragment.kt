/*
 * Shows a restore-meal-plan screen with six rows, a back link and a continue button, all sent to
 * the fragment's onAction handler. onCreateView checks that every required view is present and
 * keeps the ones it needs in the binding. onViewCreated then applies insets and calls setupViews,
 * setupListeners and setupObservers in that order. setupViews takes the backup data from
 * mMenuSharedViewModels and posts it to the shared OnboardingCompleteViewModel. The observer added
 * in setupObservers forwards it to onCompleteDataChanged; without backup data the host activity is
 * finished instead.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import ui2.PaywallRestoreSetupMealPlanBinding as ItemBinding
import app.paywall3.OnboardingCompleteViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as PaywallRestoreBaseFragment
import views.BlogBinding
import androidx.activity.result.contract.ActivityResultContracts

class PaywallRestoreSetupMealPlanFragment : PaywallRestoreBaseFragment() {

    /**
     * Holds the continue button, the back link and the six row bindings; the other required views
     * are checked but not kept.
     */
    var binding: ItemBinding? = null

    /**
     * Its completeData LiveData carries the backup data from setupViews to the observer in
     * setupObservers.
     */
    val viewModel: OnboardingCompleteViewModel by activityViewModels()

    /**
     * Whatever result comes back, the host activity finishes. It is registered as a property
     * initializer because the Activity Result API requires registration before the fragment is
     * created.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131624312, container, false)
        // Each nested check sets missingId before its lookup. If a lookup fails, control falls to
        // the throw with that view's ID. For example, if the continue button is found but the
        // second button is not, the error names the second button's ID.
        var missingId = 2131427951
        val continueButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427951)
        if (continueButton != null) {
            missingId = 2131427952
            // Views like this one are checked only for presence; they are not passed to the
            // binding.
            if (ViewBindings.findChildViewById<AppCompatButton>(view, 2131427952) != null) {
                missingId = 2131427957
                val backLink = ViewBindings.findChildViewById<TextView>(view, 2131427957)
                if (backLink != null) {
                    missingId = 2131427958
                    if (ViewBindings.findChildViewById<TextView>(view, 2131427958) != null) {
                        missingId = 2131428239
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428239) != null) {
                            missingId = 2131428240
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428240) != null) {
                                missingId = 2131430743
                                if (ViewBindings.findChildViewById<ScrollView>(view, 2131430743) != null) {
                                    missingId = 2131430979
                                    val item5View = ViewBindings.findChildViewById<View>(view, 2131430979)
                                    if (item5View != null) {
                                        // Each included row is wrapped in the same BlogBinding
                                        // type, so all six rows expose labelView, contentView,
                                        // extraView and root.
                                        val item5 = BlogBinding.bind(item5View)
                                        missingId = 2131430981
                                        val item3View = ViewBindings.findChildViewById<View>(view, 2131430981)
                                        if (item3View != null) {
                                            val item3 = BlogBinding.bind(item3View)
                                            missingId = 2131430982
                                            val item4View = ViewBindings.findChildViewById<View>(view, 2131430982)
                                            if (item4View != null) {
                                                val item4 = BlogBinding.bind(item4View)
                                                missingId = 2131430983
                                                val item2View = ViewBindings.findChildViewById<View>(view, 2131430983)
                                                if (item2View != null) {
                                                    val item2 = BlogBinding.bind(item2View)
                                                    missingId = 2131430985
                                                    val item1View = ViewBindings.findChildViewById<View>(view, 2131430985)
                                                    if (item1View != null) {
                                                        val item1 = BlogBinding.bind(item1View)
                                                        missingId = 2131430987
                                                        val item6View = ViewBindings.findChildViewById<View>(view, 2131430987)
                                                        if (item6View != null) {
                                                            val item6 = BlogBinding.bind(item6View)
                                                            missingId = 2131430988
                                                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131430988) != null) {
                                                                missingId = 2131431961
                                                                if (ViewBindings.findChildViewById<TextView>(view, 2131431961) != null) {
                                                                    // The root of the inflated layout must be a
                                                                    // RelativeLayout, or this cast throws.
                                                                    val layout = view as RelativeLayout
                                                                    binding = ItemBinding(
                                                                        layout, continueButton, backLink,
                                                                        item5, item3, item4, item2, item1, item6
                                                                    )
                                                                    return layout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root above and below by the system bar insets. It returns the insets
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(checkNotNull(binding).root as RelativeLayout) { insetView, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetView.updatePadding(top = systemBarsInsets.top, bottom = systemBarsInsets.bottom)
            windowInsets
        }
        // The order matters only loosely. setupViews posts completeData before setupObservers
        // registers, but postValue dispatches later on the main thread, and LiveData delivers the
        // latest value to a new observer, so the observer still receives it.
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {

        // A null result means there is nothing to restore, and the else branch closes the
        // activity.
        val completeData = mMenuSharedViewModels.getUserCompleteDataBackup()

        if (completeData != null) {

            with(checkNotNull(binding)) {

                ((item1 as BlogBinding).labelView as TextView).text = getString(2132087284)
                ((item1 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233603)
                )

                ((item2 as BlogBinding).labelView as TextView).text = getString(2132087287)
                ((item2 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233601)
                )

                ((item3 as BlogBinding).labelView as TextView).text = getString(2132087289)
                ((item3 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233602)
                )

                ((item5 as BlogBinding).labelView as TextView).text = getString(2132087285)
                ((item5 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233599)
                )

                ((item4 as BlogBinding).labelView as TextView).text = getString(2132087286)
                ((item4 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233600)
                )

                ((item6 as BlogBinding).labelView as TextView).text = getString(2132087290)
                ((item6 as BlogBinding).contentView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), 2131233604)
                )

                // Only the sixth row hides its extraView; the other rows keep the visibility set
                // in the layout.
                setVisibleOrGone((item6 as BlogBinding).extraView as View, false)
            }

            // postValue delivers on the main thread later, not during this call.
            viewModel.completeData.postValue(completeData)

        } else {
            // There is no return after finish, so onViewCreated still goes on to setupListeners
            // and setupObservers.
            activity?.finish()
        }
    }

    override fun setupListeners() {

        with(checkNotNull(binding)) {

            val fragment = this@PaywallRestoreSetupMealPlanFragment

            // Clicks within 500 ms of each other are dropped. All six rows send the same Default
            // action, so the handler cannot tell which row was tapped.
            setDebouncedClickListener(500L, (item1 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }
            setDebouncedClickListener(500L, (item2 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }
            setDebouncedClickListener(500L, (item3 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }
            setDebouncedClickListener(500L, (item4 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }
            setDebouncedClickListener(500L, (item5 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }
            setDebouncedClickListener(500L, (item6 as BlogBinding).root as LinearLayout, fragment) {
                onAction(PaywallRestoreAction.Default())
            }

            // The back link sends a separate BackLink action through the same 500 ms debounce.
            setDebouncedClickListener(500L, backLink as TextView, fragment) {
                onAction(PaywallRestoreAction.BackLink())
            }
            activity?.onBackPressedDispatcher?.addCallback(
                object : OnBackPressedCallback(true) {
                    // Back presses are consumed while this screen is shown.
                    override fun handleOnBackPressed() = Unit
                }
            )

            // Continue is the only control that sends PaywallRestoreAction.Continue.
            setDebouncedClickListener(500L, continueButton as AppCompatButton, fragment) {
                onAction(PaywallRestoreAction.Continue())
            }
        }
    }

    override fun setupObservers() {
        // Bound to viewLifecycleOwner, so it stops receiving when the view is destroyed and
        // resumes for a recreated view.
        viewModel.completeData.observe(viewLifecycleOwner) { completeData ->
            onCompleteDataChanged(completeData)
        }
    }
}
