/*
 * Produces one of several adapter Compose bodies, chosen by caseIndex. Cases 2, 4 and any other
 * index rebuild case 1, 3 or 6 inside DraletoTheme(false), so each body has a themed and an
 * unthemed entry. Most bodies read state from the owning adapter's composeParams.
 */
package app.priveria

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose3.ComposeUtils
import app.imagesource.ImageSourceContent
import app.recipe.editor.AlertAction
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import app.water.HeaderWaterContent

class PlanAdapterComposeLambda(private val owner: PlanAdapter, private val caseIndex: Int) {

    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val composeParams = owner.composeParams
                // Draws the image-source content with the adapter's fragment and analytics
                // manager.
                ImageSourceContent(
                    fragment = composeParams.fragment,
                    analyticsManager = composeParams.draletoAnalyticsmanager
                )
            }

            1 -> {
                // observeAsState starts as null until the LiveData emits, so nothing is drawn on
                // the first frames. The double bang throws if menuSharedViewModel is absent.
                val user = owner.composeParams.menuSharedViewModel!!.user.observeAsState().value
                if (user != null) {
                    Log.d("PlanAdapter", "======= PlanAdapterCompose BodyWaterViewHolder ======= ")
                    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                        Spacer(modifier = Modifier.height(15.dp))
                    }
                }
            }

            2 -> {
                // This is case 1 wrapped in the theme.
                DraletoTheme(false) { PlanAdapterComposeLambda(owner, 1)() }
            }

            3 -> {
                val composeParams = owner.composeParams
                // collectAsState recomposes on every new current user; a null value draws nothing,
                // and a missing planViewModel throws.
                val userState = composeParams.planViewModel!!.currentUser.collectAsState()
                if (userState.value != null) {
                    println("======= PlanAdapterCompose HeaderWaterViewHolder ======= ")
                    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                        Spacer(modifier = Modifier.height(15.dp))
                        // Reaching here means userState.value was checked non-null above, so the
                        // assertion holds for this composition.
                        HeaderWaterContent(composeParams, userState.value!!)
                    }
                }
            }

            4 -> {
                // This is case 3 wrapped in the theme.
                DraletoTheme(false) { PlanAdapterComposeLambda(owner, 3)() }
            }

            5 -> {
                // AlertAction built on the adapter serves as the banner's close handler.
                ComposeUtils.InterviewBanner(onClose = AlertAction(owner))
            }

            6 -> {
                println("======= PlanAdapterCompose ReferralBannerDraletoPremiumViewHolder ======= ")
                // A null flag counts as not hidden, so the referral area shows unless the flag is
                // explicitly true.
                val oculto = owner.isReferralHidden == true
                if (oculto) {
                    // A hidden referral still takes a 1 dp placeholder rather than nothing.
                    Spacer(modifier = Modifier.height(1.dp))
                } else {
                    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                        Spacer(modifier = Modifier.height(36.dp))
                        // With the spacer above, the visible referral area is 81 dp of vertical
                        // space inside 20 dp side padding.
                        Spacer(modifier = Modifier.height(45.dp))
                    }
                }
            }

            else -> {
                // Any index outside 0 to 6, such as 7 or -1, lands here and shows the themed case
                // 6.
                DraletoTheme(false) { PlanAdapterComposeLambda(owner, 6)() }
            }
        }
    }
}
