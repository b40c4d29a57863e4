package app.recipes

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.database.coroutines.ClickActionListener
import app.screen.RecipeFilterSheet
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterFooter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterTagHeader
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeTagsForRecycler

/**
 * The recipe filter sheet's tag list (RecipeFilterSheet.setupRecipeTags): [items] is the sheet's list,
 * [FilterTagHeader] first, then the [RecipeTagsForRecycler] tags, then [FilterFooter]. A tag row is a
 * chip backed with bk_tag_open while the tag is enabled and bk_tag_closed while not; a tap goes to
 * ClickActionListener (its tag branch), which toggles the tag and hands [items] to
 * [filterSheet].updateSelectedTags. The footer keeps [bottomPadding] free below the tags, the room
 * the sheet's button takes (GlobalLayoutActions kind 14 sets it).
 */
class FilterTagsAdapter(
    val context: Context,
    val items: ArrayList<Any>,
    val filterData: FilterData,
    val dailyRecord: DailyRecord,
    val user: User,
    val filterSheet: RecipeFilterSheet,
    val currentMeal: Meal?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The footer's height in px below the last tag. */
    var bottomPadding: Int = 0

    class HeaderViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        FilterTagHeader -> TYPE_HEADER
        FilterFooter -> TYPE_FOOTER
        else -> TYPE_TAG
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = context.resources.displayMetrics.density
        return when (viewType) {
            // Guess: the header row is the sheet's "Filter" title.
            TYPE_HEADER -> HeaderViewHolder(TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = (16 * density).toInt()
                setPadding(padding, padding, padding, padding / 2)
                setText(R.string.filter)
            })
            TYPE_FOOTER -> FooterViewHolder(View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            })
            else -> {
                val chip = ConstraintLayout(context)
                val margin = (4 * density).toInt()
                chip.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(margin, margin, margin, margin)
                }
                val name = TextView(context).apply {
                    id = View.generateViewId()
                    gravity = Gravity.CENTER
                    val horizontal = (14 * density).toInt()
                    val vertical = (8 * density).toInt()
                    setPadding(horizontal, vertical, horizontal, vertical)
                }
                chip.addView(name, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
                RecipeTagsAdapter(RecipeTagRowBinding(chip, chip, name))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FooterViewHolder -> {
                val params = holder.itemView.layoutParams
                params.height = bottomPadding
                holder.itemView.layoutParams = params
            }

            is RecipeTagsAdapter -> {
                val tag = items[position] as RecipeTagsForRecycler
                holder.binding.tagName.text = tag.itemName
                holder.binding.callback.background = ContextCompat.getDrawable(
                    context,
                    if (tag.isEnabled) R.drawable.bk_tag_open else R.drawable.bk_tag_closed
                )
                holder.binding.callback.setOnClickListener(ClickActionListener(this, tag, holder, TAG_CLICK))
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_TAG = 1
        const val TYPE_FOOTER = 2

        /** ClickActionListener's branch for a tag row (its last, the one past the numbered kinds). */
        private const val TAG_CLICK = 11
    }
}
