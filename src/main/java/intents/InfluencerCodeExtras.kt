package intents

import android.content.Intent
import androidx.annotation.RequiresApi
import android.os.Build
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode

/**
 * The influencer code that the menu hands to the paywall under "INFLUENCER_CODE"
 * (app.menu.coroutines.MenuObserver), read with the typed reader of API 33.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Intent.readInfluencerCode(): InfluencerCode? =
    getSerializableExtra("INFLUENCER_CODE", InfluencerCode::class.java)
