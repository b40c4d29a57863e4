/*
 * Composable callable that renders RecipePostWebView with the stored visibility flag, post URL and
 * dismiss action.
 */
package app.recipe.editor

import androidx.compose.runtime.Composable

class WebPostLambda(
    val caseId : Int,
    val isVisible : Boolean,
    val postUrl : String,
    val dismissAction : ViewModelActionLambda
) {

    @Composable
    operator fun invoke() {
        RecipePostWebView(isVisible, postUrl, dismissAction)
    }
}
