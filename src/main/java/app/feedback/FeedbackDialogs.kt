package app.feedback

import android.os.Bundle
import app.meal.sheets.FeedbackDialogFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/** Builds the feedback sheet ([FeedbackDialogFragment]) in the call form the text-to-food results use. */
object FeedbackDialogs {
    /**
     * The feedback sheet of a text-to-food result (TallariaResultsAdapter's feedback tap): [source]
     * ("Voice" or "Text"), [sectionType], [regularItem] and [items], the described foods the sheet
     * reads back as ARGS_ITEMS (messageLazy). Guess: [label] (null at the only call) and the
     * compiled defaults mask [defaultsMask] are not stored.
     */
    @JvmStatic
    fun newFeedbackDialog(
        source: String,
        sectionType: String,
        regularItem: RegularItem?,
        label: String?,
        items: String,
        defaultsMask: Int,
    ): FeedbackDialogFragment = FeedbackDialogFragment().apply {
        arguments = Bundle().apply {
            putString("ARGS_SOURCE", source)
            putString("ARGS_SECTION_TYPE", sectionType)
            putSerializable("ARGS_REGULARITEM", regularItem)
            putString("ARGS_ITEMS", items)
        }
    }
}
