package app.exercise.search

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu

/**
 * The exercises the search found, one name a row; a tap picks the exercise ([SearchMenuCallback]
 * mode 0).
 */
class ExerciseSearchResultsAdapter(
    private val onExercisePicked: (Any?) -> Unit,
) : RecyclerView.Adapter<ExerciseSearchResultsAdapter.ExerciseHolder>() {

    val items = ArrayList<ExerciseSearchMenu>()

    class ExerciseHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    fun submit(exercises: List<ExerciseSearchMenu>) {
        items.clear()
        items.addAll(exercises)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ExerciseHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ExerciseHolder, position: Int) {
        holder.text.text = items[position].name
        holder.text.setOnClickListener { onExercisePicked(items[holder.bindingAdapterPosition]) }
    }

    /** The row tap's callback under the name the click handler (app.recycler.ClickHandler kind 28) calls: [onExercisePicked]. */
    val onExerciseClick: (Any?) -> Unit get() = onExercisePicked
}
