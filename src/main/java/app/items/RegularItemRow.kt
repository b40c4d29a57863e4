package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import kotlin.jvm.functions.Function0
import kotlin.math.roundToInt

/**
 * One logged food or recipe in the compiled call form ScreenActionLambda uses (explicit composer
 * and changed flags). Guess: the item's name with its calories at the end; a tap runs [onClick].
 * [params] is the screen's shared view models, which the plain row doesn't need. [onClick] is typed
 * as the JVM function interface, the type the caller casts to (it imports kotlin.jvm.functions.Function0).
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun RegularItemRow(params: ComposeParams, item: RegularItem, onClick: Function0<Unit>, composer: Composer, changed: Int) =
    (@Composable {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = item.name, modifier = Modifier.weight(1f))
            Text(text = "${item.nutritionLabel.calories.roundToInt()} ${stringResource(R.string.kcal)}")
        }
    } as (Composer, Int) -> Unit)(composer, changed)
