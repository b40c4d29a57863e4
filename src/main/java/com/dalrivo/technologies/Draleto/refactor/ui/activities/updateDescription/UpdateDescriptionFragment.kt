/*
 * Shows a paged description screen whose pages come from three parallel slide lists, backed by a
 * MultiViewAdapter on a pager. A lazily computed key selects which description to fetch, and the
 * fetch result is observed for the view's lifetime. Page changes and the toolbar close button are
 * routed to listener objects that receive this fragment.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.updateDescription

import app.ui.lambdas.DispatchFunction0
import layoutbindings.UpdateDescriptionBinding
import app.coroutines.observeLiveData
import app.ui.pager.PageChangeRouter
import app.ui.plan.DispatchingObserver
import app.recycler.MultiViewAdapter
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseDescriptionFragment
import app.ui.updatedescription.DescriptionRepository
import app.ui.updatedescription.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels

class UpdateDescriptionFragment : BaseDescriptionFragment() {

    /**
     * Null until onCreateView; all uses dereference it with !!.
     */
    var binding: UpdateDescriptionBinding? = null
    val descriptionViewModel: Lazy<DescriptionRepository> = activityViewModels()
    /**
     * Computed only on first access, in setupViews; a null key skips the fetch entirely.
     */
    val descriptionKey = lazy(DispatchFunction0(this, 15))

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewpagerAdapter: MultiViewAdapter
    /**
     * The title, image and subtitle lists are kept side by side, and pages returns the title list
     * itself, not a copy.
     */
    val slideTitles = mutableListOf<Any>()
    val slideImages = mutableListOf<Any>()
    val slideSubtitles = mutableListOf<Any>()

    /** The slides, one per pager position (the page router reads their count). */
    val pages: List<Any> get() = slideTitles


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateDescriptionBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observers and the fetch start, so it already exists when
        // their results arrive.
        viewpagerAdapter = MultiViewAdapter(requireContext())
        binding!!.realPager.adapter = viewpagerAdapter
        setupObservers()
        setupViews()
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.realPager.registerOnPageChangeCallback(PageChangeRouter(this, 1))
        binding!!.ivUpdateDescToolbarClose.setOnClickListener(FragmentClickListener(this, 0))
    }

    override fun setupObservers() {
        setupFailureObserver(descriptionViewModel.value)
    }

    override fun setupViews() {
        setVisibleOrGone(binding!!.specialLayout.container, true)
        descriptionKey.value?.let {
            // Observed with viewLifecycleOwner, so a new fetch and observer are made each time the
            // view is recreated.
            descriptionViewModel.value.fetchDescription(it).observeLiveData(viewLifecycleOwner, DispatchingObserver(this, 8))
        }
    }
}
