/*
 * Hosts a Compose screen inside an inflated binding and observes the loading state of a
 * FastingViewModel shared with the host activity. The ViewModel is resolved lazily from the
 * activity's store, extras and factory, so it is built only on first read, which needs the
 * fragment to be attached. Four result launchers are registered, each with a FastingResultCallback
 * whose case number selects its handling.
 */
package app.streak.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fasting.FastingViewModel
import app.ui.plan.DispatchingObserver
import app.ui.binding.PaywallBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

class FastingFragment : InjectableFragmentB() {

    /**
     * Registering in field initialisers meets the Activity Result API rule that registration
     * happen before the fragment is created.
     */
    private val responseFastLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FastingResultCallback(this, 0))

    val viewModel: Lazy<FastingViewModel> = createViewModelLazy(
        FastingViewModel::class,
        ActivityViewModelSupplier(this, 0) as () -> ViewModelStore,
        ActivityViewModelSupplier(this, 1) as () -> CreationExtras,
        ActivityViewModelSupplier(this, 2) as () -> ViewModelProvider.Factory)

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), FastingResultCallback(this, 1))

    private val responseFastingDayLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), FastingResultCallback(this, 2))

    private val responseFoodmasterLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), FastingResultCallback(this, 3))

    lateinit var fastingObserver: DispatchingObserver
    private var binding: PaywallBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = PaywallBinding.inflate(LayoutInflater.from(requireContext()))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy; any
        // binding!! after this throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.composeView.setContent { ComposableSingletons.lambdaOne(androidx.compose.runtime.currentComposer, 0) }
    }



    override fun setupObservers() {
        fastingObserver = DispatchingObserver(this,5)

        // Tying the observer to viewLifecycleOwner stops isLoading updates once the view is
        // destroyed.
        viewModel.value.isLoading.observe(viewLifecycleOwner,fastingObserver)
    }

    override fun setupListeners() {

    }

    override fun setupViews() {
    }
}
