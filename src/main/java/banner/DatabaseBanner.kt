package banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto

/**
 * The database tab's banners (ComposeItemLambda kind 1, CallbackDispatcher kind 17) in the compiled
 * (…, composer, changed) form.
 */
object DatabaseBannerKt {
    /** Guess: the banner's image beside its title and description; a tap runs the banner's action. */
    @JvmStatic fun DatabaseBanner(banner: DatabaseBannerDraleto, composer: Composer, changed: Int) =
        (@Composable {
            Row(
                Modifier.fillMaxWidth().clickable { banner.onClickBanner() }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(banner.image), contentDescription = null, modifier = Modifier.size(56.dp))
                Column(Modifier.padding(start = 12.dp)) {
                    Text(stringResource(banner.title), fontWeight = FontWeight.Bold)
                    Text(stringResource(banner.description))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
