package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment
import app.database.coroutines.DatabaseViewModel
import Md.SearchTextWatcher
import Nd.DialogCallback
import Oc.MainScreenBinding
import Yc.BarMath
import Yc.CollectionCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setVisibleOrGone
import vi.FastingCallback

class DatabaseFragment : BaseFragment(), CollectionCallback, FastingCallback {

    private val databaseViewModel: DatabaseViewModel by viewModels()

    private var pendingItems: ArrayList<*>? = null

    private val searchTextWatcher = SearchTextWatcher(this)

    private var _binding: MainScreenBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment attaches the root itself, so it is not attached to container here.
        val inflatedBinding = MainScreenBinding.inflate(inflater, container, false)
        _binding = inflatedBinding
        val root = inflatedBinding.root
        return root
    }

    private var hasPendingRequest = false

    override fun onResume() {
        super.onResume()
        keyboardHeightProvider.sharedViewModel = this
        // The bottom navigation is shown only when none of the three entry flags is set.
        if (!isFromBelderia && !hasPendingRequest && !isFromRin) {
            setBottomNavigationVisible(true)
        }

        (activity as AppCompatActivity?)?.supportActionBar?.f()

        // The verified switch is only shown on the first tab while no results list is visible
        if (getSharedPreferences().preferences.getBoolean("showVerifiedSwitch", false) && !databaseViewModel.showingResults) {
            // When the preference is on and no results are showing but the list is visible or
            // another tab is selected, the container keeps whatever visibility it already had.
            if (binding.resultList.visibility != View.VISIBLE && binding.tabLayout.selectedTabPosition == 0) {
                binding.contentContainer.setVisibleOrGone(true)
            }
        } else binding.contentContainer.setVisibleOrGone(false)

        getDraletoAnalyticManager().logScreenView("DataBaseViewController","DataBaseViewController")

    }


    lateinit var keyboardHeightProvider: BarMath

    private var isKeyboardVisible = false

    private var filterAdapter: DialogCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        updateSearchState("noAction","",true)
        // Detaches this fragment from the provider registered in onResume, so the provider keeps
        // no reference to it after destruction.
        keyboardHeightProvider.sharedViewModel = null
        keyboardHeightProvider.observableView?.setVisibleOrGone(false)
        keyboardHeightProvider.observableView = null
        keyboardHeightProvider.dismiss()
        isKeyboardVisible = false

        // Unless isFromLogiTems is set, one list is reset to empty: pendingItems when opened from
        // Belderia, the view model's recentItems otherwise.
        if (!isFromLogiTems){
            if (isFromBelderia) pendingItems= arrayListOf<Any>()
            else databaseViewModel.recentItems = ArrayList<Any>()
        }
        println("ONDESTRO DATABASE")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isKeyboardVisible = false
        // Needs the same watcher instance held in searchTextWatcher, and must run while the
        // binding is still set.
        binding.searchField.removeTextChangedListener(searchTextWatcher)
    }
}
