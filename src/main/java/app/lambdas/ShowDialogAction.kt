/*
 * Picks which calorie info dialog a list row opens by mapping the row index to a code passed to
 * showCalorieInfoDialog. The lambda is chosen once, when it is built.
 */
package app.lambdas

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

private fun ShowDialogAction(
    itemIndex: Int,
    context: Context,
    composeParams: ComposeParams,
    user: User
): () -> Unit = when (itemIndex) {
    0 -> {
        { showCalorieInfoDialog(4, context, composeParams, user) }
    }

    1 -> {
        { showCalorieInfoDialog(2, context, composeParams, user) }
    }

    2 -> {
        { showCalorieInfoDialog(3, context, composeParams, user) }
    }

    3 -> {
        { showCalorieInfoDialog(5, context, composeParams, user) }
    }

    // Rows 4 and 5 open the same dialog code.
    4 -> {
        { showCalorieInfoDialog(6, context, composeParams, user) }
    }

    5 -> {
        { showCalorieInfoDialog(6, context, composeParams, user) }
    }

    // Any index outside 0 to 6, including negatives, falls through to code 11.
    6 -> {
        { showCalorieInfoDialog(1, context, composeParams, user) }
    }

    else -> {
        { showCalorieInfoDialog(11, context, composeParams, user) }
    }
}
