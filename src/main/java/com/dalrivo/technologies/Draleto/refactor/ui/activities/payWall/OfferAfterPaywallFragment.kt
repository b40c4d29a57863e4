/*
 * Inflates a FrameLayout holding a ComposeView and wraps both in a PaywallBinding. Once the view
 * exists, it observes paywall data 3 from the activity-scoped PayWallViewModel. onViewCreated
 * calls setupViews itself, and onDestroyView drops the binding. offerArgs builds an Offer lazily
 * through offerProvider.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BasePaywallFragment
import app.paywall3.PayWallViewModel

import app.ui.binding.PaywallBinding

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferAfterPaywallFragment : BasePaywallFragment() {

    var binding: PaywallBinding? = null
    private val viewModel: PayWallViewModel by activityViewModels()
    /**
     * This lazy holds a function, not an Offer. Each call of offerProvider() builds a new Offer,
     * while offerArgs calls it once, on first access, and keeps that result.
     */
    val offerProvider by lazy { { Offer() } }


    val offerArgs by lazy { offerProvider() }
    private var offerShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container. A missing ComposeView throws an exception naming the resource.
        val view = LayoutInflater.from(requireContext()).inflate(2131624330, null, false)
        val composeView = ViewBindings.findChildViewById(view, 2131428430) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131428430)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        binding = PaywallBinding(layout, composeView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setupViews() {
        // Bound to viewLifecycleOwner, so the observation ends with the view rather than with the
        // fragment.
        viewModel.paywallLiveData(3).observe(this.viewLifecycleOwner,{

        })
    }


    override fun setupListeners() {
    }

    override fun setupObservers() {
    }




    /**
     * Whether the offer's content was set on the compose view (LambdaDispatcher kind 14 sets it
     * once per fragment): [offerShown].
     */
    var contentSet: Boolean
        get() = offerShown
        set(value) {
            offerShown = value
        }
}
