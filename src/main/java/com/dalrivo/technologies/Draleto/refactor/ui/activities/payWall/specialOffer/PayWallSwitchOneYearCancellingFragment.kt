/*
 * Shows the one-year plan switch paywall and finishes it once a purchase goes through. On view
 * creation it shows a progress view, starts the data and pending-purchase loads, hands itself to
 * the view model as the PurchasesUpdatedListener it implements, then wires observers and click
 * listeners. When billing reports a successful purchase, it hides the progress view, cancels the
 * switch access, shows a toast and replaces the whole task with MenuActivity. The binding is
 * shared by every method and only holds a value from onCreateView on.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer

import account.AccountViewModel
import app.ui.lambdas.ActionDispatcher
import app.coroutines.observeLiveData
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseSwitchFragment
import app.ui.observers.SuggestionResultObserver
import app.ui.observers.SwitchOneYearClickListener
import app.ui.observers.SwitchOneYearCollector
import app.paywall.FunctionObserver
import app.paywall.InsetsListener
import app.paywall3.PayWallViewModel
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PayWallSwitchOneYearCancellingFragment : BaseSwitchFragment(), PurchasesUpdatedListener {

    /**
     * Scoped to the hosting activity, so the same PayWallViewModel instance is shared with other
     * fragments of that activity; it is only resolved on the first read of value.
     */
    val switchViewModel: Lazy<PayWallViewModel> = activityViewModels()
    /**
     * Null until onCreateView; every use dereferences it with !!, so any call before that throws.
     */
    var binding: FragmentPayWallSwitchOneYearBinding? = null
    val offerViewModel: Lazy<AccountViewModel> = activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPayWallSwitchOneYearBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    /**
     * Views are set up before observers and listeners, so the progress view is shown and the loads
     * are started before any result can be observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.bttnSwitchOneYearPlan3.setOnClickListener(SwitchOneYearClickListener(this, 0))
        binding!!.twPlanSpecialOheaderTitle3.clickableLayout.setOnClickListener(SwitchOneYearClickListener(this, 1))
    }

    override fun setupObservers() {
        // Launched on the fragment's lifecycleScope, not the view's, so this collector keeps
        // running until the fragment itself is destroyed.
        lifecycleScope.launch(block = SwitchOneYearCollector(this, null))
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and
        // restarts with a new view.
        getSwitchViewModel().switchOneYearStateFlow.observeLiveData(viewLifecycleOwner, SuggestionResultObserver(0))
    }

    override fun setupViews() {
        // The progress view is shown and the special layout hidden; onPurchasesUpdated hides the
        // progress view again on any billing callback.
        setVisibleOrGone(binding!!.progressBar12.container, true)
        setVisibleOrGone(binding!!.specialLayout3, false)
        offerViewModel.value.loadResponseFlow()
        getSwitchViewModel().fetchSwitchOneYearData()
        getSwitchViewModel().processPendingPurchases()
        // Passes this fragment, which is the PurchasesUpdatedListener whose onPurchasesUpdated
        // handles the result below.
        getSwitchViewModel().paymentRepository(this)
        System.out.println("beforeFetch")
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, InsetsListener(this, 7))
        getSwitchViewModel().switchOneYearState.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(this, 8), 3))
    }




    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Billing callbacks can arrive after the fragment has left the screen; the check runs
        // before binding and requireContext are touched.
        if (isFragmentUsable(this)) {
            setVisibleOrGone(binding!!.progressBar12.container, false)
            System.out.println("ONPURCHASE UPDATE")
            // Only an OK code with a non-null purchase list counts as success; any other code,
            // such as a user cancel, just hides the progress view.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                getSwitchViewModel().cancelSwitchOneYearAccess()
                showToast(getString(R.string.we_will_give_you_benefits))
                activity?.finish()
                // Restart the menu as a fresh task so the paywall stack is gone
                val intent = Intent(requireContext(), MenuActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

    /**
     * Resolves the lazy view model on first call and returns the same instance afterwards.
     */
    fun getSwitchViewModel(): PayWallViewModel {
        return switchViewModel.value
    }

}
