/*
 * Shows a Compose paywall in a fragment that shares both of its view models with the host
 * activity. onCreateView wraps the inflated ConstraintLayout and its ComposeView in a
 * PaywallBinding. setupViews loads the paywall state and copies the chat source into the coach
 * view model. Only for the coach paywall source, it also sets content that sends buy and restore
 * taps to the paywall view model. For that same source, a null value from paywall data 1 calls
 * endFlow3 on the host PayWallActivity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import app.chat.items.ChatSource

import app.coach2.CoachChatViewModel

import app.paywall3.PayWallViewModel

import app.ui.binding.PaywallBinding

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

class CustomPaywallFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! in setupViews holds only while
     * the view exists.
     */
    var binding: PaywallBinding? = null
    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * fragments of that activity.
     */
    private val paywallViewModel: PayWallViewModel by activityViewModels()
    private val subscriptionViewModel: CoachChatViewModel by activityViewModels()
    private var contentSet: Boolean = false

    init {
        // List created during construction and never stored
        ArrayList<Any>()
    }

    /**
     * Read once, on first access. It is null when there are no arguments or the key is absent, and
     * then the Compose content in setupViews is skipped.
     */
    private val paywallSource: String? by lazy { arguments?.getString("PAYWALL_SOURCE") }
    /**
     * When this is null, chatSource on the shared coach view model is left unchanged.
     */
    private val paywallArgs: ChatSource? by lazy { arguments?.getParcelable("CHAT_SOURCE_ARGS") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624214, container, false)
        // findChildViewById returns null when the layout lacks the id, and that case is turned
        // into an exception naming the missing resource.
        val composeView = ViewBindings.findChildViewById(view, 2131428430) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131428430)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as ConstraintLayout
        binding = PaywallBinding(layout, composeView)
        return layout
    }

    override fun setupViews() {
        paywallViewModel.loadPaywallState(null)
        paywallArgs?.let {
            subscriptionViewModel.chatSource = it.source
        }
        if(paywallSource == "CUSTOM_PAYWALL_DRALETO_COACH") {
            binding!!.composeView.setContent(
                content = {
                    DraletoTheme {
                        DraletoPaywall(
                            onBuy = { type -> paywallViewModel.launchPurchase(requireActivity(), type) },
                            onRestore = { paywallViewModel.restorePurchases(restored = {}) },
                            onLegalLink = {},
                            uiState = paywallViewModel.state.collectAsStateWithLifecycle(),
                            paywallSource = paywallSource
                        )
                    }
                }
            )
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset together with binding, so a recreated view starts with its content marked as not
        // set up.
        contentSet = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        paywallViewModel.purchaseArgumentsHolder(null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed. The
        // safe cast leaves a host other than PayWallActivity untouched.
        paywallViewModel.paywallLiveData(1).observe(viewLifecycleOwner){
            if(it == null && paywallSource == "CUSTOM_PAYWALL_DRALETO_COACH"){
                (requireActivity() as? PayWallActivity)?.endFlow3()
            }
        }
    }

    /**
     * Whether the paywall's views were set up for the current view (LambdaDispatcher kind 13 sets
     * them up once, on the first value it observes): [contentSet], which onDestroyView clears.
     */
    var viewsSetUp: Boolean
        get() = contentSet
        set(value) {
            contentSet = value
        }
}
