/*
 * Shows the expired-trial offer as a near-full-screen bottom sheet and lets the user buy the
 * one-year product. When the view is created, it selects STORE_ID_ONE_YEAR in the activity-scoped
 * PayWallViewModel. The button then looks that id up among the loaded products and starts the
 * store purchase flow, navigating to take_plan_activity on success. A LoadingDialog is shown and
 * hidden by following the view model's openDialog stream.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.freeTrial

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment
import app.meal.StoreId
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.YourFreeTrialExpiredBinding
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setDebouncedClickListener as setDebouncedClick
import livedata.observeResult
import androidx.navigation.fragment.findNavController
import results.ErrorApp
import results.LoadingApp
import results.SuccessApp
import app.paywall3.PayWallViewModel

@AndroidEntryPoint
class YourFreeTrialExpiredFragment : BaseDialogFragment() {

    private var _binding: YourFreeTrialExpiredBinding? = null
    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private val viewModel: PayWallViewModel by activityViewModels()
    var purchaseStarted = false
    var pendingPurchase: Boolean = false
    var loadingDialog : LoadingDialog?= null

    override fun setupViews() {
    }

    override fun setupListeners() {
        setDebouncedClick(500L, binding.button, this) {
            launchStorePurchase()
        }

        setDebouncedClick(500L, binding.closeImage, this) {
            dismiss()
        }
    }

    override fun setupObservers() {
        // A true value creates and shows a new LoadingDialog each time; false dismisses the last
        // one only if it is still visible.
        viewModel.openDialog().observe(viewLifecycleOwner) { openDialog->
            if (openDialog) {
                loadingDialog = LoadingDialog.newInstance()
                loadingDialog?.show(parentFragmentManager, loadingDialog?.tag)
            } else {
                if(loadingDialog?.isVisible == true) loadingDialog?.dismiss()
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CompactBottomSheetDialogTheme)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(
            requireContext(), theme
        ) {
            override fun onStart() {
                super.onStart()
                val metrics = resources.displayMetrics
                val windowHeight = metrics.heightPixels
                // Same sizing as the permission sheet: 95% of the screen height, e.g. 1600 px
                // becomes 1520, and opened expanded.
                val bottomSheetHeight = (windowHeight * 0.95).toInt()
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                    layoutParams.height = bottomSheetHeight
                    requestLayout()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return YourFreeTrialExpiredBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection is made before the listeners exist, since launchStorePurchase reads it
        // with !!.
        viewModel.selectProduct(StoreId.STORE_ID_ONE_YEAR.idAndroid)
        setupListeners()
        setupObservers()
    }


    fun launchStorePurchase() {
        // Throws if products have not loaded yet or no product is selected. If the selected id
        // matches no loaded product, the click does nothing.
        val availableProducts = viewModel.availableProductsLiveData.value!!
        val productDetails = availableProducts.firstOrNull { it.storeID == viewModel.getSelectedProductId()!! }
        productDetails?.let {
            // The result observer is tied to the view lifecycle; errors and the loading state are
            // ignored, and only success navigates away.
            viewModel.startPurchaseFlow(requireActivity(), productDetails).observeResult(viewLifecycleOwner) { result ->
                when (result) {
                    is ErrorApp -> {
                    }

                    LoadingApp -> {

                    }

                    is SuccessApp -> {
                        findNavController().navigate(R.id.take_plan_activity)
                    }
                }
            }
        }
    }
}
