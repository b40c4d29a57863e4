package regularitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.feed3.DeferredAction
import app.food.InjectableFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * Shows the food or recipe handed in under "REGULAR_ITEM_SELECTED" (d_2.newRegularItemFragment).
 * Guess: a plain column of the item's name and its selected serving.
 */
class RegularItemFragment : InjectableFragment() {

    /** The item of the arguments, read as DeferredAction case 23 reads it; null without arguments. */
    val regularItem: RegularItem?
        get() = DeferredAction(this, 23)() as RegularItem?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val item = regularItem ?: return column
        column.addView(TextView(context).apply {
            text = item.name
            textSize = 18f
        })
        column.addView(TextView(context).apply {
            text = "${item.selectedNumberOfServingsRaw} ${item.selectedNumberOfServingType}".trim()
            textSize = 14f
        })
        return column
    }
}
