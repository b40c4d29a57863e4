package app.compose3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import com.dalrivo.technologies.Draleto.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import layout.NodeUpdaters

/**
 * Helpers that the Java (compiled-form) composables call: the progress screens' remembered flags
 * (ProgressDefaultProvider) and the looping list of LazyListRenderer.
 */
object ComposeUtils {

    /** A new snapshot state holding [value], as mutableStateOf(value) with the default policy. */
    @JvmStatic
    fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)

    /**
     * Updater.init under the names the compiled Java layouts call it by (each passes the composer that has just
     * created or reused the node and ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion()): runs [block]
     * on the new node, as [NodeUpdaters.init].
     */
    @JvmStatic
    fun applyBlock(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun applyUpdate(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun checkNode(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun setInitializer(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun runInit(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun initNode(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    /** Updater.set under the name the compiled Java layouts call it by (ConfirmIdentityContent's measure policy), as [NodeUpdaters.set]. */
    @JvmStatic
    fun <V> set(composer: Composer, value: V, block: Function2<*, V, Unit>) = NodeUpdaters.set(composer, value, block)

    /**
     * Updater.init under the names more compiled Java layouts call it by, each right after createNode/useNode with
     * ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion(): update (app.ui4.SwitchComposeLambda),
     * applyNodeUpdate (app.ui5.CoachBottomSheetLambda), applyNodeAction (createfood.BelraVoScreens) and runApplier
     * (createfood.ConfigurePlanContent); as [NodeUpdaters.init].
     */
    @JvmStatic
    fun update(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun applyNodeUpdate(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun applyNodeAction(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    @JvmStatic
    fun runApplier(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    /** The same under the name app.feed2.GroupedListContent calls it by; as [NodeUpdaters.init]. */
    @JvmStatic
    fun applyNode(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    /**
     * [stateOf] under the name more compiled Java composables call it by (the remembered flags and holders of
     * app.ui5.CoachFirstDayContent, app.goal.PhaseScreens, app.streak.alert.ComposeLambda).
     */
    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /** Updater.init under the name app.water.WaterProgressKt calls it by, as [NodeUpdaters.init]. */
    @JvmStatic
    fun runOnNode(composer: Composer, block: Function1<*, Unit>) = NodeUpdaters.init(composer, block)

    /** Updater.set under the name app.groups.ui.ComposableScreenContent calls it by (its measure policy), as [NodeUpdaters.set]. */
    @JvmStatic
    fun <V> updateNode(composer: Composer, value: V, block: Function2<*, V, Unit>) = NodeUpdaters.set(composer, value, block)

    /** Guess: the plan list's card inviting the user to an interview; its close icon runs [onClose]. */
    @Composable
    fun InterviewBanner(onClose: () -> Unit) {
        Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp), shape = RoundedCornerShape(16.dp)) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.interview_banner_title))
                    Text(text = stringResource(R.string.interview_banner_text))
                }
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.size(24.dp).clickable { onClose() }
                )
            }
        }
    }
}
