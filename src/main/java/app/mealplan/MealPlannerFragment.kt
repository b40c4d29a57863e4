/*
 * Shows one week of the meal plan as a horizontal list of days. It inflates its layout itself and
 * wraps it in a BottomBarBinding. Once the view exists, it either opens the splash screen when no
 * plan data is loaded, or builds the list and starts three coroutines that collect lifecycle,
 * calendar and record updates. The view model comes from the host activity's store, extras and
 * factory. The week shown is chosen by the "index" argument.
 */
package app.mealplan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compose.PlanRecipeAdapter
import app.notifications4.deepCopySerializable
import app.rechange.SpacingItemDecoration
import app.ui.binding.BottomBarBinding
import app.viewmodel.lazyViewModel
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as ActionCallback

class MealPlannerFragment : ActionCallback() {
    var binding: BottomBarBinding? = null
    /**
     * The three provider variants 0, 1 and 2 supply the activity's store, creation extras and
     * factory, in that order.
     */
    val viewModel: MealPlanBuilderViewModel by lazyViewModel(
        this,
        MealPlanBuilderViewModel::class,
        ActivityStoreProvider2(this, 0),
        ActivityStoreProvider2(this, 1),
        ActivityStoreProvider2(this, 2)
    )

    /** The plan builder view model under the name the calendar collectors read it by. */
    val planViewModel: MealPlanBuilderViewModel get() = viewModel
    /** The same view model under the name the day-tap handler (MealUiActionHandler) reads. */
    val calendarViewModel: CalendarViewModel get() = viewModel
    /**
     * Read once, on first use. It is null when the fragment has no arguments, and 0 when the
     * arguments lack an "index" key, as getInt defaults.
     */
    val weekIndexLazy: Lazy<Int?> = lazy { arguments?.getInt("index") }
    val weekIndex: Int? by weekIndexLazy
    var adapter: PlanRecipeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = android.view.LayoutInflater.from(
            requireContext()
        ).inflate(2131624311, null as android.view.ViewGroup?, false)
        // The list is the one required child. Without it, creation fails with a message naming the
        // missing resource.
        val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131430686) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(2131430686)
                )
            )
        } else {
            val binding: BottomBarBinding = BottomBarBinding(
                view as ConstraintLayout, recyclerView, 23
            )
            this.binding = binding
            return view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without plan data there is nothing to show, so the splash screen starts and no views or
        // observers are set up.
        if (viewModel.planData.value == null) {
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
            return
        } else {
            setupViews()
            setupObservers()
        }
    }

    override fun setupListeners() {}

    override fun setupObservers() {
        // Each collector runs in its own coroutine, so a suspended collection does not hold up the
        // others. All of them end with the fragment's lifecycle scope.
        lifecycleScope.launch {
            LifecycleFlowCoroutine(this@MealPlannerFragment).run()
        }
        lifecycleScope.launch {
            CalendarFlowSubscription(this@MealPlannerFragment).subscribe()
        }
        lifecycleScope.launch {
            RecordFlowCollector(this@MealPlannerFragment).collect()
        }
    }

    override fun setupViews() {
        // Throws if plan data or the week index is null.
        val mealPlanWeek = viewModel.planData.value!!.dailyRecordsByWeek[weekIndex!!]
        val rvDays = binding!!.content as RecyclerView
        rvDays.setAnimation(null)
        rvDays.setHasFixedSize(true)
        val msgDay = StringBuilder().append("RVDAYS ").append("setupviews ").append(mealPlanWeek.dailyRecordPlanData).toString()
        println(msgDay)
        // The adapter is created only when a current record exists; otherwise the list gets no
        // adapter.
        if(viewModel.currentRecordFlow.value != null){
        val dailyRecordPlanData = mealPlanWeek.dailyRecordPlanData

        val planViewModel = viewModel
        val mMenuSharedViewModels = mMenuSharedViewModels
        val viewModel = this.viewModel.currentRecordFlow.value!!.deepCopySerializable<DailyRecord>()

        val context = requireContext()
        adapter = PlanRecipeAdapter(
            dailyRecordsList = dailyRecordPlanData as ArrayList<Any>,
            planViewModel = planViewModel,
            mMenuSharedViewModels = mMenuSharedViewModels,
            recordEntry = viewModel,
            context = context,
            planRecipeAdapterCallback = this,
            onItemRemoved = this

        )
        rvDays.setAdapter(adapter)
        rvDays.addItemDecoration(SpacingItemDecoration(2))
        // Orientation 0 is horizontal, and the layout is not reversed.
        rvDays.setLayoutManager(object : LinearLayoutManager(requireContext(), 0, false) {})
    }}
}
