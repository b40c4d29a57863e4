/*
 * Supplies composable sheet content as a three-argument function, with kind picking one of three
 * layouts. Kind 0 shows a weight screen with three callbacks. Kind 1 and every other value draw a
 * sheet header above a one-item drop-down menu sized to the enclosing box. Every branch reads its
 * Composer from the second argument and its change flags from the third, skips when nothing
 * changed, and otherwise caches its callbacks in remembered slots that wrap onSelect and
 * visibleState.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableState
import app.meal.ui.LambdaAdapter
import app.follow.ui.MutableStateSetter
import app.compose2.ProfileComposables
import app.follow.ui.ProfileScreenKt
import app.menu.MenuSelectionHandler
import app.feed3.StateSetterLambda
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/**
 * kind is fixed at construction, and every value other than 0 and 1 falls into the header-icon
 * layout. visibleState is shared by every callback built here and also drives the menu's expanded
 * flag.
 */
class SheetContentLambda(
    private val onSelect: (String) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is read only for kinds other than 0, where it must be a BoxWithConstraintsScope. In every
     * kind p2 must be a Composer and p3 a Number, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // ModalBottomSheet content
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the caller's flags show no change and the composer allows
                // skipping. For example, changed = 18 gives 18 and 0x51 = 16, so with skipping on
                // the whole body is skipped and the cached callbacks are kept.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // These three groups must keep their order and keys, because remembered values
                    // are matched by position within the composition.
                    composerImpl.startReplaceGroup(-1332006557)
                    // The back callback captures only visibleState, so it is built once, while the
                    // slot is still empty, and reused on every later pass.
                    var rememberedBack = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedBack === empty) {
                        rememberedBack = StateSetterLambda(visibleState, 25)
                        composerImpl.updateRememberedValue(rememberedBack)
                    }
                    val onBack = rememberedBack as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-1332002498)
                    // Callbacks that wrap onSelect are rebuilt whenever the composer reports a
                    // different onSelect, so they never keep calling an old one.
                    val selectChanged = composerImpl.changed(onSelect)
                    var rememberedSelected = composerImpl.rememberedValue()
                    if (selectChanged || rememberedSelected === empty) {
                        rememberedSelected = LambdaAdapter(onSelect, 5)
                        composerImpl.updateRememberedValue(rememberedSelected)
                    }
                    val onOptionSelected = rememberedSelected as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-1332005026)
                    // This follows the same rule as the selected callback, but uses a different
                    // adapter variant held in its own slot.
                    val checkChanged = composerImpl.changed(onSelect)
                    var rememberedChecked = composerImpl.rememberedValue()
                    if (checkChanged || rememberedChecked === empty) {
                        rememberedChecked = LambdaAdapter(onSelect, 6)
                        composerImpl.updateRememberedValue(rememberedChecked)
                    }
                    val onOptionChecked = rememberedChecked as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    WeightScreen(onBack, onOptionSelected, onOptionChecked, composerImpl, 6)
                }
            }
            1 -> {
                // BoxWithConstraints content
                val composer = p2 as Composer
                (@Composable {
                val changed = (p3 as Number).toInt()
                // When the bits under 0xe are clear, the composer is asked whether p1 changed,
                // adding 4 for changed or 2 for unchanged. For example, changed = 16 with p1
                // unchanged gives dirty = 18.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(p1)) 4 else 2)
                } else {
                    changed
                }
                // A dirty value of 18 masks to 18 and can be skipped. Had p1 changed, dirty = 20
                // masks to 16 and the body runs again, since the menu width depends on p1.
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The menu width follows the box's maximum width in dp, so the menu spans
                    // whatever space the layout gives it.
                    val menuWidth = (p1 as BoxWithConstraintsScope).maxWidth.value
                    val modifierCompanion = Modifier
                    val titleModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val title = composer.consume(LocalContext).resources.getString(2132087264)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(1091456215)
                    var rememberedTitleClick = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    // The header click and menu dismiss callbacks capture only visibleState, so
                    // each is built once per slot and never rebuilt.
                    if (rememberedTitleClick === empty) {
                        rememberedTitleClick = MutableStateSetter(visibleState, 7)
                        composerImpl.updateRememberedValue(rememberedTitleClick)
                    }
                    val iconClick = rememberedTitleClick as Function0<*>
                    composerImpl.endReplaceGroup()

                    ProfileScreenKt.SheetHeader(title, titleModifier, false, null, iconClick, composerImpl, 24624, 12)

                    val menuModifier = modifierCompanion.width(menuWidth.dp)
                    val expanded = visibleState.value
                    // Packs two floats into one Long by their raw bits, with 0 in the high 32 bits
                    // and 44 in the low 32 bits. The 0xFFFFFFFF mask keeps the low half from
                    // spilling sign bits into the high half.
                    val offset = (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
                                 (java.lang.Float.floatToRawIntBits(44f).toLong() and 0xFFFFFFFFL)

                    val menuColor = Color(composerImpl.consume(LocalContext).getColor(2131102751))
                    val unfollowText = composerImpl.consume(LocalContext).resources.getString(2132087858)
                    composerImpl.startReplaceGroup(1091481917)
                    val selectChanged = composerImpl.changed(onSelect)
                    var rememberedUnfollow = composerImpl.rememberedValue()
                    // The unfollow handler captures both onSelect and visibleState, and is rebuilt
                    // only when onSelect changes.
                    if (selectChanged || rememberedUnfollow === empty) {
                        rememberedUnfollow = MenuSelectionHandler(onSelect, visibleState, 5)
                        composerImpl.updateRememberedValue(rememberedUnfollow)
                    }
                    val onUnfollow = rememberedUnfollow as (DropDownItem) -> Unit
                    composerImpl.endReplaceGroup()

                    // The menu holds exactly one item, whose handler is the cached unfollow
                    // callback.
                    val items = listOf(DropDownItem("unFollow", unfollowText, false, null, 2131102304, null, onUnfollow))
                    val anchor = ProfileComposables.menuAnchor
                    composerImpl.startReplaceGroup(1091465260)
                    var rememberedDismiss = composerImpl.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = MutableStateSetter(visibleState, 8)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<*>
                    composerImpl.endReplaceGroup()

                    // expanded is read from visibleState during composition, so changing that
                    // state recomposes this branch and updates the menu.
                    com.facebook.appevents.g_2.f(menuModifier, expanded, items, false, offset, menuColor, null, anchor, onDismiss, composerImpl, 113274368, 64)
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                // BoxWithConstraints content with a header icon
                val composer = p2 as Composer
                (@Composable {
                // This branch repeats kind 1 step for step. Only the title string, the header
                // icon, the anchor, the header's flag arguments, the group keys and the handler
                // variants differ.
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as Composer).changed(p1)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val menuWidth = (p1 as BoxWithConstraintsScope).maxWidth.value
                    val modifierCompanion = Modifier
                    val titleModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val title = composer.consume(LocalContext).resources.getString(2132084533)
                    // The header icon is passed to SheetHeader here, where kind 1 passes null; the
                    // anchor below also differs, using headerIconMenuAnchor instead of menuAnchor.
                    val headerIcon = ProfileComposables.headerIcon
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(36526878)
                    var rememberedTitleClick = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedTitleClick === empty) {
                        rememberedTitleClick = MutableStateSetter(visibleState, 9)
                        composerImpl.updateRememberedValue(rememberedTitleClick)
                    }
                    val iconClick = rememberedTitleClick as Function0<*>
                    composerImpl.endReplaceGroup()

                    ProfileScreenKt.SheetHeader(title, titleModifier, false, headerIcon, iconClick, composerImpl, 27696, 4)

                    val menuModifier = modifierCompanion.width(menuWidth.dp)
                    val expanded = visibleState.value
                    val offset = (java.lang.Float.floatToRawIntBits(0f).toLong() shl 32) or
                                 (java.lang.Float.floatToRawIntBits(44f).toLong() and 0xFFFFFFFFL)

                    val menuColor = Color(composerImpl.consume(LocalContext).getColor(2131102751))
                    val unfollowText = composerImpl.consume(LocalContext).resources.getString(2132087858)
                    composerImpl.startReplaceGroup(36554632)
                    val selectChanged = composerImpl.changed(onSelect)
                    var rememberedUnfollow = composerImpl.rememberedValue()
                    if (selectChanged || rememberedUnfollow === empty) {
                        rememberedUnfollow = MenuSelectionHandler(onSelect, visibleState, 6)
                        composerImpl.updateRememberedValue(rememberedUnfollow)
                    }
                    val onUnfollow = rememberedUnfollow as (DropDownItem) -> Unit
                    composerImpl.endReplaceGroup()

                    val items = listOf(DropDownItem("unFollow", unfollowText, false, null, 2131102304, null, onUnfollow))
                    val anchor = ProfileComposables.headerIconMenuAnchor
                    composerImpl.startReplaceGroup(36536811)
                    var rememberedDismiss = composerImpl.rememberedValue()
                    if (rememberedDismiss === empty) {
                        rememberedDismiss = MutableStateSetter(visibleState, 10)
                        composerImpl.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<*>
                    composerImpl.endReplaceGroup()

                    com.facebook.appevents.g_2.f(menuModifier, expanded, items, false, offset, menuColor, null, anchor, onDismiss, composerImpl, 113274368, 64)
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
        }
        // The result is Unit whichever kind ran.
        return Unit
    }
}
