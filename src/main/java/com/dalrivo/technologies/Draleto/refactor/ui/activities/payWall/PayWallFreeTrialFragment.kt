/*
 * Shows the free-trial paywall once the activity-scoped PayWallViewModel holds a non-empty product
 * list, and observes a product load when it does not. onCreateView inflates the binding that later
 * steps read through binding!!. onViewCreated then either sets up the screen at once or starts
 * observing the product load. setupViews runs before setupListeners. Because the view model
 * belongs to the activity, its product list and purchase check are shared with other fragments of
 * that activity. The purchase button is a Compose button hosted inside the inflated layout.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.fasting.BackPressedCallback
import app.insets.InsetsHandler
import app.coroutines.observeLiveData
import app.notifications4.setDebouncedClickListener
import app.observers.ActivityLifecycleObserver
import app.paywall3.PayWallClickHandler as ClickHandler
import app.paywall3.DataObserver
import app.paywall3.LazyInit
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as PayWallBaseFragment
import app.paywall3.PayWallViewModel
import app.ui.binding.BindingBackup
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PayWallFreeTrialFragment : PayWallBaseFragment() {
    /**
     * Set in onCreateView; every later method dereferences it with !!, so calling them before the
     * view exists throws.
     */
    var binding: BindingBackup? = null
    private var isTrialFlagSet = false
    val viewModel: PayWallViewModel by activityViewModels()
    /**
     * Evaluated on first read only; setupViews casts it to Boolean, so any other value makes that
     * cast throw.
     */
    private val backPressEnabled by lazy(LazyInit(this, 0))
    val lazyTrialInfo by lazy(LazyInit(this, 2))
    private val screenUnits by lazy(LazyInit(this, 3))
    private val screenName by lazy(LazyInit(this, 4))
    private val showFreeTrialDescription by lazy(LazyInit(this, 5))
    private val lifecycleObserver = ActivityLifecycleObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BindingBackup.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list counts as ready only when it is non-null and non-empty; a null value or an
        // empty list both take the else branch.
        if (viewModel.availableProductsLiveData.value != null &&
            viewModel.availableProductsLiveData.value?.isEmpty() != true
        ) {
            // Only this branch calls setupViews and setupListeners here, in that order.
            setupViews()
            setupListeners()
        } else {
            // No products available yet: observe the product loading instead
            viewModel.loadProducts().observeLiveData(viewLifecycleOwner, DataObserver(this, 0))
        }

    }

    /**
     * Empty; product observation is started from onViewCreated instead.
     */
    override fun setupObservers() {
    }

    override fun setupViews() {
        // The back-press callback goes to the hosting activity's dispatcher, and only when the
        // lazy flag is true.
        if (backPressEnabled as Boolean) {
            activity?.onBackPressedDispatcher?.addCallback(BackPressedCallback(this, 29))
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, InsetsHandler(this, 27))
        // Runs on every call to setupViews, so the flag is written as true each time the screen is
        // set up.
        mSharedPreferences.prefs.putBooleanPref("prefs", "wasOnFreeTrailExplanation", true)
        // A tap asks the view model to check PRODUCT3_ID as a subscription.
        binding!!.buyButton.setContent {
            MaterialTheme {
                // Padding comes before fillMaxWidth, so the button fills the width left after 20
                // dp on each side; the later 0 dp padding adds nothing.
                Button(
                    onClick = {
                        viewModel.checkMarketProduct(
                            PRODUCT3_ID,
                            ProductType.SUBSCRIPTION
                        )
                    },
                    shape = CircleShape,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .padding(0.dp)
                        .wrapContentHeight()
                    ,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                ) {
                    Text(
                        text = getString(R.string.paywall_free_trial_button_text),
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier.padding(10.dp)
                    )

                }
            }
        }
    }

    override fun setupListeners() {
        // The two option rows use a 500 ms debounce window, and the other four views use 1000 ms.
        // Each view gets its own ClickHandler index, and every listener is bound to
        // viewLifecycleOwner.
        setDebouncedClickListener(500L, binding!!.trendingLayout, viewLifecycleOwner, ClickHandler(this, 3))
        setDebouncedClickListener(500L, binding!!.chartOption, viewLifecycleOwner, ClickHandler(this, 4))
        setDebouncedClickListener(1000L, binding!!.openCloseIconclosebox, viewLifecycleOwner, ClickHandler(this, 5))
        setDebouncedClickListener(1000L, binding!!.buttonProductsTemplate, viewLifecycleOwner, ClickHandler(this, 0))
        setDebouncedClickListener(1000L, binding!!.mightbeLaterText, viewLifecycleOwner, ClickHandler(this, 1))
        setDebouncedClickListener(1000L, binding!!.zebraOption, viewLifecycleOwner, ClickHandler(this, 2))
    }

}
