package app.exercise.search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ExerciseSearchViewModel
import app.core.callbacks2.ExercisePagerAdapter
import app.database.coroutines.ExerciseSearchSheetCallback
import app.database.coroutines.OnTabSelectedHandler
import app.database.coroutines.SearchTextWatcher
import app.food.ConfiguredBottomSheetDialog
import app.notifications4.setVisibleOrGone
import app.paywall3.DispatchCallback
import app.streak.alert.TouchHandler
import app.ui.binding.BottomSheetExerciseSearchBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Sheet that searches exercises to log on a day: the day's exercise pages in two tabs
 * ([ExercisePagerAdapter]), a search field with its recent queries, and the results of the search
 * view model.
 */
class ExerciseSearchBottomSheet : BaseBottomSheet() {

    lateinit var binding: BottomSheetExerciseSearchBinding

    val searchViewModel: ExerciseSearchViewModel by ViewModelLazy(
        ExerciseSearchViewModel::class,
        { ActivityViewModelSource(this, 0)() as ViewModelStore },
        { ActivityViewModelSource(this, 2)() as ViewModelProvider.Factory },
        { ActivityViewModelSource(this, 1)() as CreationExtras },
    )

    /** The day the exercise is logged on (required argument). */
    val date: Date by lazy { FragmentArgumentProvider(this, 0)() as Date }
    val isRecurrentExercise: Boolean by lazy { FragmentArgumentProvider(this, 1)() as Boolean }
    val isUpdateExercise: Boolean by lazy { FragmentArgumentProvider(this, 2)() as Boolean }

    /** True while the search is open; a pick from the menu clears it, and the next plan update closes the sheet. */
    var bottomSheet = true

    val mSearchViewHistoryAdapter = ExerciseSearchHistoryAdapter(
        ArrayList(),
        { query -> binding.searchField.setText(query) },
        SearchMenuCallback(this, 1),
    )

    val mSearchResultsAdapter = ExerciseSearchResultsAdapter(SearchMenuCallback(this, 0))

    /** Runs the search of the query in the field for the current user. */
    val searchStrategy = SearchStrategy()

    inner class SearchStrategy {
        suspend fun performSearch() {
            val user = mUserViewModel ?: return
            searchViewModel.runSearch(binding.searchField.text.toString(), user)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 11)
        mBottomSheetDialog = dialog
        dialog.behavior.addBottomSheetCallback(ExerciseSearchSheetCallback(this, dialog))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetExerciseSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        with(binding) {
            exerciseViewPager.adapter =
                ExercisePagerAdapter(requireActivity(), date, isRecurrentExercise, isUpdateExercise)
            TabLayoutMediator(tabLayout, exerciseViewPager, DispatchCallback(target = this@ExerciseSearchBottomSheet, kind = 0)).attach()
            rvSearchView.layoutManager = LinearLayoutManager(requireContext())
            rvSearchView.adapter = mSearchViewHistoryAdapter
            rvSearchResults.layoutManager = LinearLayoutManager(requireContext())
            rvSearchResults.adapter = mSearchResultsAdapter
        }
        updateClearButtonVisibility()
    }

    override fun setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(OnTabSelectedHandler(this, 3))
        binding.searchField.addTextChangedListener(SearchTextWatcher(this))
        binding.searchField.setOnTouchListener(TouchHandler(this, 11))
    }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch { PlanYFlowCollector(this@ExerciseSearchBottomSheet)(this) }
        viewLifecycleOwner.lifecycleScope.launch { PlanXFlowCollector(this@ExerciseSearchBottomSheet)(this) }
        viewLifecycleOwner.lifecycleScope.launch { PlanZFlowCollector(this@ExerciseSearchBottomSheet)(this) }
        viewLifecycleOwner.lifecycleScope.launch { PlanVFlowCollector(this@ExerciseSearchBottomSheet)(this) }
    }

    /** The recent queries show only while the field is empty. */
    fun updateClearButtonVisibility() {
        val isEmpty = binding.searchField.text.isNullOrEmpty()
        binding.rvSearchView.setVisibleOrGone(isEmpty && mSearchViewHistoryAdapter.items.isNotEmpty())
    }

    companion object {
        const val TAG = "ExerciseSearchBottomSheet"

        fun newInstance(date: Date, isRecurrentExercise: Boolean = false, isUpdateExercise: Boolean = false) =
            ExerciseSearchBottomSheet().apply {
                arguments = bundleOf(
                    "ARGS_DATE" to date,
                    "ARGS_IS_RECURRENT_EXERCISE" to isRecurrentExercise,
                    "ARGS_IS_UPDATE_EXERCISE" to isUpdateExercise,
                )
            }
    }
}
