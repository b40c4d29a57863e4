package app.compare

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The compare list's plain "add food" row: a view holder with no binding logic of its own. */
class AddFoodHolder(view: View) : RecyclerView.ViewHolder(view)
