/*
 * Shows a bottom-sheet dialog that hosts a Compose shopping-list calendar. The day range and
 * disabled days come from the fragment's arguments and from MultipleDaysCalendar. onCreateDialog
 * builds an ExpandedBottomSheetDialog and attaches a show listener. onCreateView inflates the
 * binding. onViewCreated then renders the calendar before it starts collecting the activity-scoped
 * DatabaseViewModel's updatesFlow, so the binding must exist before setupViews dereferences it.
 */
package ui.shoppinglist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.paywall.ExpandedBottomSheetDialog
import app.rechange.DialogShowListener
import app.database.coroutines.DatabaseViewModel
import app.fasting.BranchingCollector
import app.ui.binding.ComposeFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import app.food.HiltBottomSheet

class BottomSheetHolder : HiltBottomSheet() {
    /**
     * Assigned in onCreateView; setupViews uses it with !!, so it must not run before the view is
     * inflated.
     */
    var binding: ComposeFragmentBinding? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /** [bottomSheetBehavior] (set when the dialog shows) under the name the calendar's scroll jobs read. */
    val behavior: BottomSheetBehavior<*>? get() = bottomSheetBehavior
    /**
     * Scoped to the host activity, so this sheet shares one DatabaseViewModel instance with the
     * activity's other fragments.
     */
    val viewModel: DatabaseViewModel by activityViewModels()

    /**
     * Yields an empty string when there are no arguments or the key is absent.
     */
    val responseTag: String by lazy {
        arguments?.getString("SHOPPING_LIST_CALENDAR_REPONSE_TAG", "") ?: ""
    }

    /**
     * An absent or 0L argument falls back to the current moment, so the calendar opens on now
     * rather than on the epoch.
     */
    val initialSelectedDay: Date by lazy {
        arguments?.getLong(
            "SHOPPING_LIST_CALENDAR_INITIAL_SELECTED_DAY",
            0L
        )?.let { if (it == 0L) Date() else Date(it) } ?: Date()
    }

    /**
     * An absent or 0L argument becomes null, and setupViews then substitutes its own default
     * start.
     */
    val startDateLimit: Date? by lazy {
        arguments?.getLong(
            "SHOPPING_LIST_CALENDAR_START_DATE_LIMIT",
            0L
        )?.let { if (it == 0L) null else Date(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in place when onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ExpandedBottomSheetDialog(this@BottomSheetHolder, requireContext(), theme, 21)
        // Kept in the inherited mBottomSheetDialog field as well as being returned to the
        // framework.
        mBottomSheetDialog = dialog

        dialog.setOnShowListener(DialogShowListener(this, 14))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned root
        // itself.
        val view = inflater.inflate(R.layout.compose_fragment, container, false)
        binding = ComposeFragmentBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun setupViews() {
        val tags = MultipleDaysCalendar.fetchShoppingListCalendarDates(requireContext())
        // Without a start limit in the arguments, the calendar starts two months back
        val startDate = startDateLimit ?: Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.time
        // Calendar.add rolls the year over, so a base month of September plus 6 lands in March of
        // the following year.
        val endDate = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }.time

        // The calendar receives this fragment together with the computed range, and the saved
        // shopping-list dates are passed as disabled days.
        binding!!.composeView.setContent {
            ShoppingListCalendarSheet(
                fragment = this,
                startDateLimit = startDate,
                endDateLimit = endDate,
                disabledDates = tags,
            )
        }
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
        // Collection runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed rather than when its view is.
        lifecycleScope.launch {
            viewModel.updatesFlow.collect(BranchingCollector(this@BottomSheetHolder, 22))
        }
    }
}
