/*
 * Renders the referral-code screen in Compose inside a FrameLayout. It reads the shared
 * PayWallViewModel's state and sends user actions back to viewModel.onAction. onCreateView must
 * run first, because it builds the binding that setupViews reads. setupViews also marks the screen
 * as shown in shared preferences and holds the paywall LiveData open for the view's lifetime.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.viewbinding.ViewBindings
import app.ui.binding.FoodsFragmentBinding
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as PaywallBaseFragment

class PaywallReferralCodeFragment : PaywallBaseFragment() {

    /**
     * Set in onCreateView and null until then; setupViews asserts it is present.
     */
    private var binding: FoodsFragmentBinding? = null

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * state.
     */
    private val viewModel: PayWallViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131624334, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131428430)
        // Fails fast with the resource name rather than returning a layout without its required
        // Compose host.
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131428430)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root of the inflated layout must be a FrameLayout, or this cast throws.
        val layout = view as FrameLayout
        binding = FoodsFragmentBinding(layout, composeView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        with(checkNotNull(binding)) {
            composeView.setContent {
                // Collects only while the view lifecycle is at least STARTED, and recomposes the
                // screen each time the state changes.
                val state = viewModel.state.collectAsStateWithLifecycle()
                ReferralCodeScreen(
                    modifier = Modifier.padding(bottom = 18.dp),
                    state = state.value,
                    onAction = viewModel::onAction
                )
            }
        }
        mSharedPreferences.setReferralCodeScreenShown(true)
        // The observer ignores every value; subscribing only keeps the returned LiveData active
        // until the view is destroyed.
        viewModel.loadPaywallState().observe(viewLifecycleOwner) { }

        activity?.onBackPressedDispatcher?.addCallback(
            object : OnBackPressedCallback(true) {
                // Back presses are consumed while this screen is shown.
                override fun handleOnBackPressed() = Unit
            }
        )
    }

    override fun setupListeners() = Unit

    override fun setupObservers() = Unit
}
