package app.profile.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.adapters.viewholders.MealItemAdapter2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChooseYourLanguageItem

/**
 * The search results' language banner (MealItemAdapter2's language row): the searched food and the
 * database language it was found in; its close icon takes the banner out of the list
 * ([MealItemAdapter2.removeLanguageItem]). Guess: layout and wording.
 */
@Composable
fun ChooseYourLanguageCard(item: ChooseYourLanguageItem, adapter: MealItemAdapter2) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 4.dp), shape = RoundedCornerShape(16.dp)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.choose_your_language_card_text, item.foodName, stringResource(item.foodLanguage.labelResId)),
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.size(24.dp).clickable { adapter.removeLanguageItem() }
            )
        }
    }
}
