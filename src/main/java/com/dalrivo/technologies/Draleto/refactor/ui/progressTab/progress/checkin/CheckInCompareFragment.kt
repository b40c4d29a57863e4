/*
 * Shows a user's check-ins, one row per day, and lets them pick two to compare. Each row pairs a
 * weight entry from preferencesLiveData with a measurement entry from weightLiveData for the same
 * day. Rows go into compareItems, and only rows whose weight entry has images are kept. The chosen
 * pair is posted to the activity-scoped view model's userLiveData before navigating to the compare
 * screen. The order of calls matters: onCreateView sets binding, and each menu emission builds the
 * adapter before setupViews fills it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin

import app.ui.textlist.CheckInCompareListener
import app.ui.textlist.CheckInMultiAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.PhotoCaptureController
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseFragment2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInDataToCompare
import app.notifications4.toDayKey as dayKey
import layouts.ClickableLayoutBinding
import app.coroutines.observeLiveData
import app.meal.NavigationTab
import app.progress.chart.CheckInViewModel
import java.util.Date

class CheckInCompareFragment : BaseFragment2(), CheckInCompareListener {

    /**
     * Null until onCreateView returns; the observer and setupListeners dereference it with !!.
     */
    var binding: PhotoCaptureController? = null

    val viewModel: CheckInViewModel by activityViewModels()

    /**
     * Assigned only inside the menu observer, so setupViews must not run before the first
     * emission.
     */
    lateinit var rvCheckInToCompareAdapter: CheckInMultiAdapter
    /**
     * The rows handed to the adapter; each carries its own checked flag.
     */
    val compareItems = mutableListOf<CheckInDataToCompare>()
    /**
     * Held in the order the user picked them; goToCompare sorts them by date itself.
     */
    val selectedItems = mutableListOf<CheckInData>()
    val maxCompare = 2

    /** The click handler's names for [selectedItems] and [maxCompare]. */
    val selectedCheckIns: MutableList<CheckInData> get() = selectedItems
    val maxSelection: Int get() = maxCompare

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // missingId is updated before each lookup, so the throw below names the first required
        // view that is absent.
        val view = inflater.inflate(2131624197, container, false)
        // Binds the required views by hand; the first one missing is reported by its resource name
        var missingId = 2131427866
        val subscriptionView = ViewBindings.findChildViewById<View>(view, 2131427866)
        if (subscriptionView != null) {
            val subscriptionBinding = ClickableLayoutBinding.bind(subscriptionView)
            missingId = 2131427879
            val compareButton = ViewBindings.findChildViewById<TextView>(view, 2131427879)
            if (compareButton != null) {
                missingId = 2131428204
                val checkInRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131428204)
                if (checkInRecycler != null) {
                    missingId = 2131429111
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131429111) != null) {
                        missingId = 2131429118
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131429118) != null) {
                            missingId = 2131429770
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131429770) != null) {
                                missingId = 2131431505
                                if (ViewBindings.findChildViewById<TextView>(view, 2131431505) != null) {
                                    val root = view as ConstraintLayout
                                    binding = PhotoCaptureController(root, subscriptionBinding, compareButton, checkInRecycler)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLiveData(mMenuSharedViewModels.menuLiveData, viewLifecycleOwner) {
            // Each emitted user gives the list a new adapter, in compare mode with this fragment
            // as its listener, which setupViews then fills.
            rvCheckInToCompareAdapter = CheckInMultiAdapter(requireContext(), this, it ?: return@observeLiveData)
            binding!!.rvCheckInToCompare.adapter = rvCheckInToCompareAdapter
            setupViews()
        }
    }

    override fun setupObservers() {}

    override fun setupViews() {
        val checkInList = arrayListOf<CheckInData>()
        val preferences = viewModel.preferencesLiveData.value ?: arrayListOf()
        val bodyFatList = viewModel.weightLiveData.value ?: arrayListOf()
        val realPreferencesDate = preferences.map { it.fetchRealRegistrationDate(requireContext()) }
        val allDates = mutableListOf<Date>().apply {
            addAll(realPreferencesDate)

            // Measurement dates can be null and are dropped; weight dates are added without
            // filtering.
            val realBodyFatDates = bodyFatList.map { it.fetchRealRegistrationDate(requireContext()) }
            addAll(realBodyFatDates.filterNotNull())

        }

        // Keeps the first Date seen for each day key, so two entries on the same day give one row.
        // Weight dates come first, so their timestamp wins.
        val uniqueDates = allDates.distinctBy { it.dayKey() }

        // Descending order puts the newest day first, which the take(2) below relies on.
        uniqueDates.sortedDescending().forEach { date ->
            val weight = preferences.find { it.fetchRealRegistrationDate(requireContext()).dayKey() == date.dayKey() }
            // A measurement entry counts only if at least one of the seven fields is non-null and
            // non-zero. For example, an entry with hip 0.0 and everything else null is ignored.
            val bodyFat = bodyFatList.find { it.fetchRealRegistrationDate(requireContext())?.dayKey() == date.dayKey() &&
                    ((it?.fatPercentage != null &&  it.fatPercentage!=0.0) || (it?.hip != null && it.hip!=0.0) || (it?.waist != null &&  it.waist!=0.0) || (it?.neck != null && it.neck!=0.0) || (it?.chest != null && it.chest!=0.0)
                            || (it?.arm != null && it.arm!=0.0) || (it?.thigh != null && it.thigh!=0.0)) }
            // A day with neither a weight entry nor a usable measurement entry gets no row.
            if (weight != null || bodyFat != null) {
                checkInList.add(
                    CheckInData(
                        weightData = weight,
                        zalreTecData = bodyFat,
                        date = date
                    )
                )
            }
        }
        println("CHECK IN DATA")
        compareItems.clear()
        compareItems.addAll(checkInList.map { CheckInDataToCompare(checkInData = it, checked = false) })
        // Drops rows whose weight entry is missing or has no images, so measurement-only days
        // never appear.
        compareItems.removeAll {
            it?.checkInData?.weightData?.images.isNullOrEmpty()
        }

        val openView = arguments?.getString("openView","") ?: ""
        if(openView != ""){
            val tabPass = NavigationTab.PLAN_TAB
            // Any of these three values opens the compare screen right away with the two newest
            // rows. With fewer than two rows nothing opens.
            if(openView == "checkInsCompareVertical" || openView == "checkInsCompareHorizontal" || openView == "checkInsCompareDiagonal" ){
                if (compareItems.size >= 2) {
                    val firstTwo = compareItems.take(2)
                    viewModel.userLiveData.postValue(firstTwo.map { it.checkInData })
                    findNavController().navigate(R.id.navigation_check_ins_compare, Bundle().apply { putString("openView",arguments?.getString("openView","") ?: "") }, NavOptions.Builder().setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim).setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim).setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim).setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim).build())
                }
            }
            // Cleared in the fragment's own arguments Bundle, so a later setupViews run does not
            // navigate again.
            arguments?.putString("openView","")
        }

        // A previously posted pair is restored as the selection, so returning from the compare
        // screen keeps the same two rows checked.
        val userList = viewModel.userLiveData.value ?: arrayListOf()
        if (userList.isNotEmpty() && userList.size > 1) {
            compareItems.forEach { it.checked = false } // Reset inicial

            selectedItems.clear()
            // The first and last posted check-ins are matched by day key. A day with no row adds
            // nothing, so fewer than two may end up selected.
            compareItems.find { userList.first().date.dayKey() == it.checkInData.date.dayKey() }?.let {
                it.checked = true
                selectedItems.add(it.checkInData)
            }
            compareItems.find { userList.last().date.dayKey() == it.checkInData.date.dayKey() }?.let {
                it.checked = true
                selectedItems.add(it.checkInData)
            }
        } else {
            selectedItems.clear()
            compareItems.forEach { it.checked = false }
        }
        // Actualizar UI
        rvCheckInToCompareAdapter.items.apply {
            clear()
            addAll(compareItems)
        }
        // A full rebind, since the whole list was replaced.
        rvCheckInToCompareAdapter.notifyDataSetChanged()
    }

    override fun setupListeners() = with(binding!!) {
        goToSuscription.container.setOnClickListener {
            // Sends popToPlan as true to the subscription screen.
            findNavController().navigate(R.id.navigation_suscription,Bundle().apply {
                putBoolean("popToPlan",true)
            })
        }


        this.goToCompare.setOnClickListener {

            // Any other count, including one or zero, leaves the button inert.
            if (selectedItems.size == maxCompare) {
                // Posts the older check-in first and the newer one second. Picking day 9 and then
                // day 3 posts [day 3, day 9].
                viewModel.userLiveData.postValue(listOf(selectedItems.sortedBy{it.date}.first(), selectedItems.sortedBy{it.date}.last()))

                // Passes an empty openView, while the automatic path above forwards the incoming
                // value.
                findNavController().navigate(R.id.navigation_check_ins_compare,Bundle().apply { putString("openView","") }, NavOptions.Builder().setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim).setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim).setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim).setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim).build())

            }
        }
    }

}
