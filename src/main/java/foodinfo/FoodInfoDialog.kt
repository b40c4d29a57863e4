package foodinfo

import app.meal.sheets.FeedbackDialogFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * The feedback sheet the food detail's info button opens for its food, in the form the recipe detail
 * opens it for a recipe ([FeedbackDialogFragment.newFeedbackDialog] with source "modal"): [source],
 * [sectionType], the rated [item] and the opener's [flag], with no results text.
 */
fun createFoodInfoDialog(source: String, sectionType: String, item: RegularItem?, flag: Boolean): FeedbackDialogFragment =
    FeedbackDialogFragment.newFeedbackDialog(source, sectionType, item, flag, null, 0)
