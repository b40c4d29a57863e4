/*
 * Fragment that shows the import flow as Compose UI. onCreateView inflates the binding.
 * onViewCreated renders ModifyWeekPlanScreen with this fragment's ImportDataViewModel inside
 * DraletoTheme, then starts observers and registers back handling, in that order. Three view-model
 * collectors each get this fragment, so they can act on it while the fragment lives. backStack is
 * shared state: it is written by the composed host and read by the back-press callback.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.importData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.fasting.BackPressedCallback
import app.importdata.ImportDataBaseFragment
import app.importdata.ImportDataViewModel
import app.importdata.importFlowObserver
import app.importdata.observeFirstFlowCollector
import app.importdata.observeSecondFlowCollector
import app.ui.binding.ComposeFragmentBinding
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import r5.ThemeHelper

@AndroidEntryPoint
class ImportDataFlowFragment : ImportDataBaseFragment() {

    /**
     * Set in onCreateView; onViewCreated dereferences it with !!, so it must run after
     * onCreateView.
     */
    private var binding: ComposeFragmentBinding? = null
    val importDataViewModel: ImportDataViewModel by viewModels()

    @Inject
    lateinit var themeHelper: ThemeHelper

    /**
     * The import flow's navigation back stack, set by ImportFragmentBinder when the flow's host is
     * composed; null until then. The back press (BackPressedCallback kind 1) pops it.
     */
    var backStack: NavBackStack<NavKey>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeFragmentBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DraletoTheme takes the injected themeHelper, so this must run after Hilt injection,
        // which happens before onViewCreated.
        binding!!.composeView.setContent {
            DraletoTheme(themeHelper) {
                Scaffold(
                    containerColor = MaterialTheme.colorScheme.background
                ) { innerPadding ->
                    ModifyWeekPlanScreen(importDataViewModel, innerPadding)
                }
            }
        }

        setupObservers()
        setupViews()
    }

    override fun setupObservers() {
        // Each collector has its own coroutine, so one that suspends does not hold up the others.
        // lifecycleScope follows the fragment's lifecycle, not the view's, so these run until the
        // fragment is destroyed.
        lifecycleScope.launch {
            importDataViewModel.importFlowObserver(this@ImportDataFlowFragment)
        }

        lifecycleScope.launch {
            importDataViewModel.observeFirstFlowCollector(this@ImportDataFlowFragment)
        }

        lifecycleScope.launch {
            importDataViewModel.observeSecondFlowCollector(this@ImportDataFlowFragment)
        }
    }

    /**
     * The Compose screen handles its own input, so no listeners are set here.
     */
    override fun setupListeners() {}

    override fun setupViews() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedCallback(this, 1))
    }
}
