/*
 * Shows a locked step of the meal plan builder: it inflates a PhotoCaptureController binding,
 * plays a Rive animation whose artboard follows the dark or light theme, and feeds the shared menu
 * view model's mealPlanBuilderLiveData into a DispatchingObserver for as long as the view lives.
 * The lock button marks MenuActivity's flow as finishing and hands off to a subscription check
 * that may open the block lock screen, while the queue button goes back. The system back press is
 * swallowed, so only those two buttons leave the screen.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import app.mealplan.CalendarViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as MealPlanBaseFragment
import app.ui.plan.DispatchingObserver
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener

//region MealPlanBuilderBlockFiveFragment
class MealPlanBuilderBlockFiveFragment : MealPlanBaseFragment() {

    private var binding:     PhotoCaptureController? = null
    var dataObserver:        DispatchingObserver? = null
    /**
     * Cleared in onDestroyView so a recreated view starts as not yet observed.
     */
    var isDataObserved = false
    private val viewModel: CalendarViewModel by viewModels()

    override fun onCreateView(
        inflater    : LayoutInflater,
        container   : ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoCaptureController.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDataObserved = false
        // Detaches every observer tied to this view's lifecycle owner, including dataObserver, so
        // a later onViewCreated does not leave two observers on the same LiveData.
        getMMenuSharedViewModels().mealPlanBuilderLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAnim()
        dataObserver = DispatchingObserver(this, 12)
        getMMenuSharedViewModels().mealPlanBuilderLiveData.observe(viewLifecycleOwner, dataObserver!!)
    }
    private fun setupAnim(){
        val artboardName:String
        // Both artboards live in the same raw resource and share the "State Machine" state
        // machine, so only the artboard name changes with the theme.
        if (isDarkMode(this))
            artboardName =  "block3_dark"
        else
            artboardName = "block3_light"
        // A failure to load the resource or artboard is printed instead of thrown, so the screen
        // still opens without the animation.
        try {
            val riveAnimationView  = binding!!.callback
            riveAnimationView.setRiveResource(
                resId = R.raw.draleto_anim,
                artboardName = artboardName,
                stateMachineName = "State Machine"
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun setupListeners() {
        val binding = binding!!
        (binding.lock as View).setDebouncedClickListener(1000L, viewLifecycleOwner) {
            // Set before the subscription check so that the flag is already true when
            // goToBlockLockActivity runs.
            MenuActivity.isFinishFlow = true
            checkSubscriptionStatus(requireActivity(), this::goToBlockLockActivity)
        }
        (binding.queue as View).setDebouncedClickListener(1000L, viewLifecycleOwner) {
            goBackNew(requireActivity())
        }
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Consumes the back press so the screen cannot be left this way.
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // stops blocking back presses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun setupViews() {
        // Starts the range query on this fragment's own CalendarViewModel, which is not shared
        // with the activity.
        viewModel.getMealCategoryFoodsForDateRange()
    }

    override fun setupObservers() {
    }
}
//endregion
