package importer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The recipe importer's error sheet ([app.recipe.editor.ImportErrorsDialog], which takes no
 * arguments) in the compiled (composer, changed) form its restart lambdas (NutrientLambda kinds 19
 * and 20) call: it re-runs that composable.
 */
fun ImportErrorsDialog(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { app.recipe.editor.ImportErrorsDialog() }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}
