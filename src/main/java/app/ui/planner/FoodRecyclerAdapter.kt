package app.ui.planner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.database.coroutines.ClickActionListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderOnBoardingFood
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderTitleAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import kotlin.jvm.internal.Ref

/**
 * The planner-foods list of the onboarding foods step and of the plan's foods sheet: section
 * titles (HeaderTitleAdapter) each followed by their foods (PlannerFoodRecyclerItem), with the
 * language picker (HeaderOnBoardingFood) or the recipes header (HeaderFood) first. Clicks go to
 * [bottomSheet], a callbacks.PlannerFoodCallback. [requireSelection] refuses a click that would
 * leave a section empty; [hasKetoRestriction] keeps a Keto user's fats from being cleared.
 */
class FoodRecyclerAdapter(
    val items: ArrayList<Any>,
    val context: Context,
    val user: User?,
    val bottomSheet: Any,
    val requireSelection: Boolean,
    val hasKetoRestriction: Boolean,
    val viewModel: ViewModel? = null,
    val showPlanner: Boolean = false,
    val isOnboarding: Boolean = false,
    val isPlannerOn: Boolean = false,
    val macroTypeGoalAdapter: String = "",
    val isCompact: Boolean = false,
    val footerText: String? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A section title and the rows under it. */
    class Section(val header: HeaderTitleAdapter?, val items: List<Any>)

    /** Whether a food click checks the user's macro distribution (the Keto fats rule). */
    val checkMacrosDistribution: Boolean get() = hasKetoRestriction

    private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderOnBoardingFood -> TYPE_LANGUAGE
        is HeaderTitleAdapter -> TYPE_SECTION
        is PlannerFoodRecyclerItem -> TYPE_FOOD
        else -> TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LANGUAGE -> SpinnerViewHolder(ItemPlannerFoodLanguageBinding.inflate(inflater, parent, false))
            TYPE_SECTION -> HeaderViewHolder(ItemPlannerFoodHeaderBinding.inflate(inflater, parent, false))
            TYPE_FOOD -> PlannerFoodAdapter(ItemPlannerFoodBinding.inflate(inflater, parent, false))
            else -> TextHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpinnerViewHolder -> bindLanguage(holder)
            is HeaderViewHolder -> bindSection(holder, items[position] as HeaderTitleAdapter, position)
            is PlannerFoodAdapter -> {
                val item = items[position] as PlannerFoodRecyclerItem
                holder.group = sectionOf(position)
                holder.updateItem(item)
                holder.itemView.setOnClickListener(ClickActionListener(this, holder, item, 6))
            }
            is TextHolder -> bindText(holder, items[position])
        }
    }

    private fun bindLanguage(holder: SpinnerViewHolder) {
        val binding = holder.binding
        val names = listOf(context.getString(R.string.spanish), context.getString(R.string.english))
        binding.spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, names)
        if (binding.spinnerText.text.isNullOrEmpty()) binding.spinnerText.text = names.first()
        binding.spinnerText.setOnClickListener(SpinnerClickListener(holder, 0))
        binding.spinner.onItemSelectedListener = SpinnerItemSelectedListener(holder, this)
    }

    private fun bindSection(holder: HeaderViewHolder, header: HeaderTitleAdapter, position: Int) {
        val binding = holder.binding
        binding.titleText.text = header.title
        binding.titleText.setTextColor(
            if (header.showAlert) Color.RED else ContextCompat.getColor(context, R.color.set_text_color)
        )
        val label = context.getString(if (header.haveToSelectAll) R.string.select_all else R.string.deselect_all)
        val elements = ArrayList(sectionOf(position + 1).items.filterIsInstance<PlannerFoodRecyclerItem>())
        // The row after the section's last food.
        val total = Ref.IntRef().apply { element = position + 1 + elements.size }
        // The Keto rule needs the macro check; that variant writes its label to selectAllAction.
        val labelView = if (checkMacrosDistribution) binding.selectAllAction else binding.selectAllText
        binding.selectAllAction.visibility = if (checkMacrosDistribution) View.VISIBLE else View.GONE
        binding.selectAllText.visibility = if (checkMacrosDistribution) View.GONE else View.VISIBLE
        labelView.text = label
        labelView.setOnClickListener(
            if (checkMacrosDistribution) SelectAllClickListener(header, this, holder, elements, total, position)
            else SelectAllClickListener(header, holder, this, elements, total, position)
        )
    }

    private fun bindText(holder: TextHolder, item: Any) {
        val count = (item as? HeaderFood)?.numberOfAvailableRecipesPlanner ?: -1
        holder.text.text = when {
            item is HeaderFood && count >= 0 -> "${context.getString(R.string.available_recipes_title)}: $count"
            item is HeaderFood -> ""
            else -> footerText.orEmpty()
        }
        holder.text.visibility = if (holder.text.text.isEmpty() && item is HeaderFood) View.GONE else View.VISIBLE
    }

    /** The section of the food at [position]: its title and the foods between that title and the next. */
    fun sectionOf(position: Int): Section {
        var start = position
        while (start > 0 && items[start - 1] is PlannerFoodRecyclerItem) start--
        var end = position
        while (end < items.size && items[end] is PlannerFoodRecyclerItem) end++
        return Section(items.getOrNull(start - 1) as? HeaderTitleAdapter, items.subList(start, end).toList())
    }

    /** Colours the title of section [index] while its minimum is not reached. */
    fun setHeaderAlert(context: Context, index: Int, alert: Boolean) {
        val position = items.indexOfFirst { it is HeaderTitleAdapter && it.id == index }
        if (position < 0) return
        (items[position] as HeaderTitleAdapter).showAlert = alert
        notifyItemChanged(position)
    }

    /** Rebinds every row, e.g. after the recipes count changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_LANGUAGE = 0
        private const val TYPE_SECTION = 1
        private const val TYPE_FOOD = 2
        private const val TYPE_TEXT = 3
    }
}
