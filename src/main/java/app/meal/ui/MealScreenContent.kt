package app.meal.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.flow2.ThemeColors
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Guess: the meal screen's body as ContentRenderer hands it its state (the scope lambda of its box): the meal's
 * image from [imageUrl], [title] and [subtitle], and a spinner while [loadingState] holds true; the other
 * arguments are kept as given and read by nothing here.
 */
@Suppress("unused")
class MealScreenContent(
    private val loadingState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
    private val listScrollState: MutableFloatState,
    private val scrollState: MutableFloatState,
    private val navigator: ColorScheme,
    private val context: Context,
    private val composeParams: ComposeParams,
    private val user: User,
    private val meal: Meal,
    private val viewModel: Any?,
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String,
    private val coroutineScope: CoroutineScope,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val colors: ThemeColors,
    private val isEditable: Boolean,
    private val isVisible: Boolean
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (@Composable { Content() } as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Content() {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            if (imageUrl.isNotEmpty()) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                )
            }
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = 16.dp),
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 4.dp),
            )
            if (loadingState.value) CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        }
    }
}
