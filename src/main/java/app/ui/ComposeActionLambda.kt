package app.ui

import android.content.Context
import android.graphics.BlurMaskFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import java.util.Locale

/**
 * The view factory of a locked recipe's ingredient row below Android 12 (app.calorie.macros
 * RecipeDescriptionContent), where Modifier.blur draws nothing: one line of text in a TextView
 * whose paint is blurred with a BlurMaskFilter on a software layer, as RecipeDetailFragment and
 * RechangeFoodFragment blur locked text there. [kind] 9 shows the [value] ingredient's name, 10 the
 * [value] serving label in lower case; the fonts, size and colours are the row's Compose text's.
 * The text is blurred when the newer versions blur it: always for a non-Belderia recipe, and for a
 * Belderia recipe when [showBelderiaIcon] is set.
 */
class ComposeActionLambda(
    private val context: Context,
    private val value: Any,
    private val recipe: RecipeUiState,
    private val showBelderiaIcon: Boolean,
    private val kind: Int,
) : (Context) -> View {
    override fun invoke(viewContext: Context): View {
        val textView = TextView(viewContext)
        val (text, colorRes) = when (kind) {
            9 -> (value as RecipeIngredientUiState).getName() to 2131099993
            else -> (value as String).lowercase(Locale.ROOT) to 2131102352
        }
        textView.text = text
        textView.setTextColor(ContextCompat.getColor(viewContext, colorRes))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.typeface = ResourcesCompat.getFont(viewContext, 2131296270)
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        if (!recipe.isBelderiaRecipe() || showBelderiaIcon) {
            // Mask filters are not applied under hardware acceleration.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            textView.paint.maskFilter = BlurMaskFilter(textView.textSize / 3, BlurMaskFilter.Blur.NORMAL)
        }
        return textView
    }
}
