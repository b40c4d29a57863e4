/*
 * Row holder for ItemCompareBinding that also keeps its MultiViewAdapter and listener fragment. It
 * reads the user's language from the adapter's extra on demand.
 */
package app.compare

import androidx.recyclerview.widget.RecyclerView
import app.recycler.MultiViewAdapter
import app.ui.binding.ItemCompareBinding
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment

class CompareFoodRowViewHolder(
    val userHolder: MultiViewAdapter,
    val binding: ItemCompareBinding,
    val itemListener: CompareFoodFragment,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The cast to User runs on every read and throws if extra is null or not a User. The
     * comparison is exact and case-sensitive, so "en" or a null language gives false.
     */
    val isEnglishLanguage: Boolean
        get() = (userHolder.extra as User).language == "EN"
}
