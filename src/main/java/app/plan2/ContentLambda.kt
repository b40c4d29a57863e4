/*
 * Packs many small Compose content blocks into one Function3 class: each instance holds three
 * untyped slots and an integer kind, and invoke passes the call (scope, composer, changed flags)
 * to the one render method that kind selects. Each render method casts the slots to the types it
 * needs, so the slots must match the kind or a ClassCastException is thrown at composition time.
 * Most methods first read the changed flags and skip when nothing changed. They then emit layout
 * nodes straight on the Composer and cache click handlers in remembered slots keyed on the objects
 * those handlers capture. Every group or node opened on the composer has to be closed in the same
 * order on every path, so an edit must keep each start paired with its end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.runtime.ProvidableCompositionLocal
import android.content.Context
import app.calendar.CalendarState
import app.captions.Captions
import app.cards.CardsLists
import app.chat.ReplyState
import app.chatui.MessageTypeMappings
import app.countdialogs.CountDialogs
import app.datedialogs.DateDialogs
import app.dialogs.DialogLambda
import app.fields.FieldLambda
import app.formdata.FormData
import app.forms.SubmitLambda
import app.formscreens.FormScreens
import app.groupendings.GroupEndings
import app.groups.GroupInvite
import app.invitecard.InviteCardContent
import app.layers.LayerLambda
import app.menuitems.MenuTextLambda
import app.menus.MenuSelectLambda
import app.modifiers.ModifierExtensions
import app.navactions.NavigateLambda
import app.navresults.ResultLambda
import app.navroutes.RouteLambda
import app.notes.DailyRecordClickLambda
import app.notes.DailyRecordRows
import app.notes.NoteTagChips
import app.notes.NoteTagClickLambda
import app.pager.PageCountLambda
import app.planner.Banner
import app.planner.CountBanner
import app.planner.DateBanner
import app.planner.PlanUIState
import app.planner.WaterItem
import app.plannervm.PlannerViewModel
import app.progress.ProgressLambda
import app.progress.chart.ProgressViewModel
import app.progressactions.ProgressActionLambda
import app.progressheader.ProgressHeaders
import app.recipe.RecipeDetails
import app.recipevm.RecipeViewModel
import app.replies.CancelReplyLambda
import app.routes.BackLambda
import app.routes.FormRoute
import app.routes.FormRouteArgs
import app.routeviewmodel.FormViewModel
import app.sharedviews.SharedViews
import app.sharing.RouteContentLambda
import app.sharing.ShareSheets
import app.sheets.DismissLambda
import app.sheetstate.ShareSheetState
import createfood.AnalyticsLogger2 as StringGroups
import app.theme.ThemeColors
import app.ui.dimens.Dimens
import app.notifications4.noRippleClickable
import androidx.compose.ui.unit.FontScaling
import app.water.WaterProgressCards
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequests
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.MessageType
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import unnamed.StringJoins
import unnamed.TextStyles
import androidx.compose.material3.SliderState
import app.ui.button
import app.ui.textButton
import app.plan2.letters.a
import app.plan2.letters.d
import app.plan2.letters.g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.State
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.material3.Icon
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.VerticalAlignElement

/**
 * The meaning of the three slots depends on kind. For kind 13, state is the caption text, extra
 * the Animatable and callback the State read by the graphics layer. For kind 7, state is a
 * DailyRecord, extra a String? and callback the click function. Nothing checks the types when the
 * object is built; a wrong combination fails only when invoke runs.
 */
class ContentLambda(
    @JvmField val state: Any?,
    @JvmField val extra: Any?,
    @JvmField val callback: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Maps banner to state, selected to extra and viewModel to callback, and fixes kind to 3. Kind
     * 3 runs renderBannerTypeA, which casts state to CountBanner, so this constructor only works
     * when the Banner passed is a CountBanner.
     */
    constructor(banner: Banner, viewModel: PlannerViewModel, selected: MutableState<*>) : this(banner, selected, viewModel, 3)

    /**
     * The scope argument is read only by the kinds that use it (2, 3, 11, 16 and 17). changedArg
     * must be a Number holding the Compose change bitmask, and composerArg must be the current
     * Composer.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        // Each kind from 0 through 17 has its own branch, and any other value falls through to the
        // reply preview. For example, a kind of 18 or -1 renders a reply preview.
        when (kind) {
            0 -> renderWaterItem(scope, composerArg, changedArg)
            1 -> renderPlanItem(scope, composerArg, changedArg)
            2 -> renderBannerTypeD(scope, composerArg, changedArg)
            3 -> renderBannerTypeA(scope, composerArg, changedArg)
            4 -> renderCards(scope, composerArg, changedArg)
            5 -> renderRecipeItem(scope, composerArg, changedArg)
            6 -> renderTagFlow(scope, composerArg, changedArg)
            7 -> renderDailyRecordItem(scope, composerArg, changedArg)
            8 -> renderProgressItem(scope, composerArg, changedArg)
            9 -> renderDropdownItems(scope, composerArg, changedArg)
            10 -> renderSheet(scope, composerArg, changedArg)
            11 -> renderSliderTrack(scope, composerArg, changedArg)
            12 -> renderGroupPhoto(scope, composerArg, changedArg)
            13 -> renderCaptionRow(scope, composerArg, changedArg)
            14 -> renderCard(scope, composerArg, changedArg)
            15 -> renderAnimatedText(scope, composerArg, changedArg)
            16 -> renderFormRoute(scope, composerArg, changedArg)
            17 -> renderFormRouteSecondary(scope, composerArg, changedArg)
            else -> renderReplyPreview(scope, composerArg, changedArg)
        }
    }

    /**
     * Draws a rounded row with a weighted text column (header plus quoted text or image), an
     * optional thumbnail or shared-content preview, and a close button. It reads no changed flags,
     * so it never skips and recomposes fully on every call.
     */
    private fun renderReplyPreview(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val modifier = Modifier
        val empty = Composer.Empty
        val composer = composerArg as Composer
        // The clip is applied before the background so the fill takes the 24dp rounded shape. With
        // the order reversed, the background would paint square corners outside the clip.
        val background = (modifier.clip(RoundedCornerShape(24f.dp))).background(Color(composer.consume(LocalContext).getColor(2131102449)), RectangleShape)
        val padding = 16f
        // The end padding is 8dp instead of 16dp because the close button's own 18dp padding
        // already supplies the spacing on that side.
        val rowModifier = background.padding(start = padding.dp, top = padding.dp, end = 8f.dp, bottom = padding.dp)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
        val impl = composer as Composer
        // The composite key hash, the current locals and the materialized modifier are captured
        // before the node starts, so they describe this node's position in the tree.
        val rowHash = impl.compositeKeyHashCode.hashCode()
        val rowLocals = impl.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        val constructor = ComposeUiNode.Constructor
        // Each layout node follows the same sequence: start a reusable node, create it on first
        // insertion or reuse the existing one otherwise, set its measure policy, locals, key hash
        // and modifier, and later call endNode. Skipping the endNode would leave the children of
        // later nodes attached to this one.
        impl.startReusableNode()
        // inserting is true only while the composer is adding new content, for example on first
        // composition. At that point no node exists yet to reuse.
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes the value only when it differs from the value stored on the node, so
        // recompositions with an equal policy do no work.
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        Updater<ComposeUiNode>(composer).set(rowHash, setHash)
        val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        // init runs its block only when the node is first created, not on reuse.
        Updater<ComposeUiNode>(composer).init(reuse)
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill set to true makes the column take all the width left after the
        // thumbnail and the close button are measured. This lets long quoted text wrap or
        // ellipsize instead of pushing the button off the row.
        val weight = LayoutWeightElement(1.0f, true)
        // The header and the quoted content are spaced 4dp apart vertically.
        val columnPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(4f.dp), Alignment.Start)
        val columnHash = impl.compositeKeyHashCode.hashCode()
        val columnLocals = impl.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(weight)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(columnHash, setHash); Updater<ComposeUiNode>(composer).init(reuse)
        Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
        // The header is a resource string followed by a space and the author's name, so the author
        // name must be non-null to be joined.
        val replyingTo = composer.consume(LocalContext).resources.getString(2132087231)
        val reply = state as ReplyState
        val header = StringJoins.concat(replyingTo, " ", reply.author.name)
        val defaultStyle = TextStyle.d
        val headerStyle = TextStyles.caption()
        (@Composable { Text(header, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = headerStyle) } as (Composer, Int) -> Unit)(composer, 0)
        val message = reply.replyTo
        val type: MessageType? = if (message != null) message.type else null
        // Position of the message type in the generated mapping, or -1 when there is no quoted message
        val branch = if (type == null) {
            -1
        } else {
            // The ordinal indexes a lookup table, so the table must cover every MessageType
            // constant. Any type mapped to a value other than 1, 2, 3 or 4 takes the same
            // plain-text branch as a missing message.
            MessageTypeMappings.`$SwitchMap$com$nutrition$technologies$Draleto$refactor$data$remote$models$draletoSocial$MessageType`[type.ordinal]
        }
        // The Context comes from extra and is used only to build the image requests below.
        val context = extra as Context
        // Branch 1 shows an image, branches 2 to 4 show text only when there is no shared content,
        // and everything else, including -1, shows the text if any. Each branch uses a different
        // replace-group key so that switching message types does not reuse another branch's slots.
        if (branch != 1) {
            // impl.j0 and impl.endReplaceGroup() bracket each branch, so each branch is a separate
            // replaceable group and must stay balanced on every path.
            if (branch != 2 && branch != 3 && branch != 4) {
                // When branch is -1 (no quoted message), text is null and the group stays empty,
                // but it is still opened and closed.
                impl.startReplaceGroup(149546532)
                val text = if (message != null) message.text else null
                // The quoted text is capped at three lines with an ellipsis, so long messages
                // never grow the row beyond that height.
                if (text != null) {
                    val textStyle = TextStyles.caption()
                    (@Composable { Text(text, color = Color(composer.consume(LocalContext).getColor(2131102500)), overflow = TextOverflow.Ellipsis, maxLines = 3, style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
                }
                impl.endReplaceGroup()
            } else {
                // For these types, text is shown only when sharedContent is null. When shared
                // content is present, it is drawn after the column by the shared-content preview
                // instead.
                impl.startReplaceGroup(148772834)
                if ((if (message != null) message.sharedContent else null) == null) {
                    val text = if (message != null) message.text else null
                    if (text != null) {
                        val textStyle = TextStyles.caption()
                        (@Composable { Text(text, color = Color(composer.consume(LocalContext).getColor(2131102500)), overflow = TextOverflow.Ellipsis, maxLines = 3, style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                }
                impl.endReplaceGroup()
            }
        } else {
            // The image branch draws nothing when imageUrl is null, but the group is still
            // balanced.
            impl.startReplaceGroup(147382453)
            // The non-null assertion cannot fail here: branch is 1 only when type is non-null, and
            // type is non-null only when message is non-null.
            val imageUrl = message!!.imageUrl
            if (imageUrl != null) {
                // The small inline image is drawn only when the message has neither a thumbnail
                // nor shared content. Either of those is rendered to the right of the column
                // instead, so the image is never drawn twice.
                if (message.thumbnail == null && message.sharedContent == null) {
                    // Builds a Coil image request with a crossfade, loading imageUrl in the
                    // Context taken from extra.
                    val request = coil.request.ImageRequest.Builder(context)
                    request.data(imageUrl)
                    request.crossfade(true)
                    val image = request.build()
                    val crop = ContentScale.Crop
                    // A 32dp square clipped to 6dp corners and cropped to fill, so images of any
                    // aspect ratio keep the same footprint.
                    AsyncImages.asyncImage(image, "Imagen a responder", modifier.size(32f.dp).clip(RoundedCornerShape(6f.dp)), crop, null,
                        composer, 1572920, 4024)
                }
            }
            impl.endReplaceGroup()
        }
        // This endNode closes only the weighted column. The row, and the boxes opened below, stay
        // open, so everything emitted next becomes a sibling of the column inside the row.
        impl.endNode()
        // The thumbnail check takes priority: when both a thumbnail and shared content exist, only
        // the thumbnail is shown.
        if ((if (message != null) message.thumbnail else null) != null) {
            impl.startReplaceGroup(-183838351)
            val request = coil.request.ImageRequest.Builder(context)
            request.data(message!!.thumbnail)
            request.crossfade(true)
            val image = request.build()
            // The thumbnail's toString value is used as the content description.
            val description = message.thumbnail.toString()
            val fit = ContentScale.Fit
            // The thumbnail is a 60 by 40dp box with 5dp corners. ContentScale.Fit keeps the whole
            // image visible, unlike the crop used for the inline image.
            AsyncImages.asyncImage(image, description,
                (ModifierExtensions.imageModifier(modifier, null, composer, 3).size(60f.dp, 40f.dp)).clip(RoundedCornerShape(5f.dp)), fit, null, composer, 1572872, 4024)
            impl.endReplaceGroup()
        } else {
            // When there is no thumbnail, this group holds the shared-content preview, or nothing
            // if the message or its sharedContent is null.
            impl.startReplaceGroup(-183150554)
            val content = if (message != null) message.sharedContent else null
            if (content != null) {
                SharedViews.sharedContentPreview(null, content, null, composer, 64, 13)
            }
            impl.endReplaceGroup()
        }
        // The close button is vertically centred within the row through this alignment element,
        // independent of the row's own alignment.
        val aligned = VerticalAlignElement(centerVertically)
        // Remembering the cancel handler keeps the same instance across recompositions while
        // onCancel is unchanged. The clickable modifier then sees an equal lambda and does not
        // need to be rebuilt.
        impl.startReplaceGroup(-1668461028)
        val onCancel = callback as Function1<*, *>
        // changed compares the current onCancel with the one stored at this slot. A different
        // callback forces a new CancelReplyLambda so that the stale one is not kept.
        val changed = impl.changed(onCancel)
        var cancel = impl.rememberedValue()
        // Composer.Empty is the composer's empty sentinel; a slot that has never been set holds it.
        if (changed || cancel === empty) {
            // The new lambda is stored in the slot, so the next pass finds it and reuses it unless
            // onCancel changes again.
            cancel = CancelReplyLambda(onCancel, 5)
            impl.updateRememberedValue(cancel)
        }
        val onCancelClick = cancel as Function0<*>
        impl.endReplaceGroup()
        // The whole outer box, including its padding, reacts to taps, and no ripple is drawn.
        val closeModifier = noRippleClickable(aligned, onCancelClick as () -> Unit)
        val topStart = Alignment.TopStart
        // Both boxes use a top-start box policy without propagating minimum constraints to the
        // child.
        val outerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val outerHash = impl.compositeKeyHashCode.hashCode()
        val outerLocals = impl.currentCompositionLocalMap
        val outerMaterialized = composer.materialize(closeModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(outerHash, setHash); Updater<ComposeUiNode>(composer).init(reuse)
        Updater<ComposeUiNode>(composer).set(outerMaterialized, setModifier)
        // The 18dp padding on each side around the 12dp icon gives a 48dp square touch area (12 +
        // 18 + 18).
        val iconBoxModifier = modifier.padding(18f.dp)
        val innerPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
        val innerHash = impl.compositeKeyHashCode.hashCode()
        val innerLocals = impl.currentCompositionLocalMap
        val innerMaterialized = composer.materialize(iconBoxModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
        Updater<ComposeUiNode>(composer).set(innerHash, setHash); Updater<ComposeUiNode>(composer).init(reuse)
        Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
        (@Composable { Icon((@Composable { painterResource(2131232332) } as (Composer, Int) -> Painter)(composer, 0), "Cancelar respuesta", modifier.size(12f.dp), Color(composer.consume(LocalContext).getColor(2131099869))) } as (Composer, Int) -> Unit)(composer, 0)
        // At this point three nodes are still open (the inner box, the outer box and the row),
        // since only the column was closed earlier. The method ends with this call and its three
        // true flags.
        GroupEndings.endGroups(impl, true, true, true)
    }

    /**
     * Builds a centred column with a title, a text field bound to the MutableState in state, a
     * confirm button that submits through extra, and a text button that runs callback.
     */
    private fun renderCard(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // The body is skipped only when the flags masked with 0x51 equal 16 and the composer
        // reports skipping. For example, 18 masks to 16 and can skip, while 17 masks to 17 and
        // always runs the body. Skipping jumps to the group end and keeps the earlier output.
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The 24dp padding is applied before fillMaxWidth, so the content width is the parent
            // width minus 48dp.
            val columnModifier = modifier.padding(24f.dp).fillMaxWidth(1.0f)
            val centerHorizontally = Alignment.CenterHorizontally
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
            val impl = composer as Composer
            val columnHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(columnHash, setHash)
            val reuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(reuse)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // The title string is read from resources on every composition through the Context
            // provided by LocalContext.
            val title = composer.consume(LocalContext).resources.getString(2132084036)
            // A new FontFamily is built from a font resource on each composition, since it is not
            // remembered.
            val titleFont = FontFamily(Font(2131296271))
            (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 18.sp, fontFamily = titleFont, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composer, 0)
            // This 40dp value sets both the vertical gaps around the field and the field's
            // horizontal padding.
            val fieldSpacing = 40f
            (@Composable { Spacer(modifier.height(fieldSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // state must be a MutableState whose value is a String or null. That value drives the
            // field, and the remembered setter writes the typed text back into it.
            val textState = state as MutableState<Any?>
            val value = textState.value as String?
            val cursorBrush = SolidColor(Color(composer.consume(LocalContext).getColor(2131099993)))
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            val fieldModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = fieldSpacing.dp)
            val fontSize = 26.sp
            val textColor = Color(composer.consume(LocalContext).getColor(2131099993))
            val fieldFont = FontFamily(Font(2131296270))
            // The field's text style is 26sp in the second font resource and uses the same colour
            // as the cursor.
            val textStyle = TextStyle(textColor, fontSize, null, fieldFont, 0L, null, 3, 0, 0L, null, null, 16744412)
            // The setter group checks only for the empty sentinel, so the StateUpdateLambda is
            // built once, on first composition, around the textState seen then.
            impl.startReplaceGroup(1284711844)
            var setter = impl.rememberedValue()
            val empty = Composer.Empty
            if (setter === empty) {
                setter = StateUpdateLambda(textState, 28)
                impl.updateRememberedValue(setter)
            }
            val onValueChange = setter as Function1<*, *>
            impl.endReplaceGroup()
            // The field receives the current value, the remembered setter, the 40dp side padding,
            // the style, text keyboard options and the cursor brush. A composable lambda built
            // from textState is passed as well.
            B0.I_2.d(value, onValueChange, fieldModifier, true, textStyle, keyboardOptions, null, false, 1, 0, null, null,
                null, cursorBrush, composableLambda(composer, 103944016, true, FieldLambda(textState, 22)), composer, 806882736,
                196608, 15760)
            // The run block first emits a 40dp spacer into the outer column and then returns the
            // full-width modifier for the button column. The spacer must be emitted before that
            // column starts, or it would land inside it.
            val buttonsModifier = run { (@Composable { Spacer(modifier.height(fieldSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); modifier.fillMaxWidth(1.0f) }
            // The confirm and skip buttons are stacked 8dp apart and centred horizontally.
            val buttonsPolicy = ColumnMeasurePolicy(Arrangement.spacedBy(8f.dp), centerHorizontally)
            val buttonsHash = impl.compositeKeyHashCode.hashCode()
            val buttonsLocals = impl.currentCompositionLocalMap
            val buttonsMaterialized = composer.materialize(buttonsModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(buttonsPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(buttonsLocals, setLocals)
            Updater<ComposeUiNode>(composer).set(buttonsHash, setHash); Updater<ComposeUiNode>(composer).init(reuse)
            Updater<ComposeUiNode>(composer).set(buttonsMaterialized, setModifier)
            impl.startReplaceGroup(-2108408387)
            // extra must be a one-argument function. SubmitLambda pairs it with textState, and the
            // pair is rebuilt only when extra changes.
            val onSubmit = extra as Function1<*, *>
            val changed = impl.changed(onSubmit)
            var submit = impl.rememberedValue()
            if (changed || submit === empty) {
                submit = SubmitLambda(onSubmit, textState, 19)
                impl.updateRememberedValue(submit)
            }
            val onConfirm = submit as Function0<*>
            impl.endReplaceGroup()
            val buttonModifier = modifier.fillMaxWidth(1.0f).height(50f.dp)
            // RoundedCornerShape with an Int uses percent, so 50 rounds each end by half the 50dp
            // height and gives a pill shape.
            val buttonShape = RoundedCornerShape(50)
            val contentPadding: PaddingValues = ButtonDefaults.ContentPadding
            // The confirm button runs the remembered submit lambda and shows
            // InviteCardContent.buttonContent.
            button(onConfirm, buttonModifier, false, buttonShape,
                (@Composable { ButtonDefaults.buttonColors(containerColor = Color(4294951175L)) } as (Composer, Int) -> ButtonColors)(composer, 0), null, null, null,
                InviteCardContent.buttonContent, composer, 805306416, 484)
            // The secondary text button runs callback directly, without remembering it, and shows
            // InviteCardContent.textButtonContent.
            val skipContent = InviteCardContent.textButtonContent
            textButton(callback as Function0<*>, null, false, null, null, null, skipContent, composer, 805306368, 510)
            // The first endNode closes the button column and the second closes the outer column,
            // matching the two startReusableNode calls in this method.
            impl.endNode()
            impl.endNode()
        }
    }

    /**
     * Shows the water progress card for one WaterItem, followed by a section gap. Its open and
     * update handlers are bound to the PlannerViewModel in callback.
     */
    private fun renderWaterItem(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val empty = Composer.Empty
            val item = state as WaterItem
            val waterProgress = item.record.waterProgress
            // extra must be a non-null User. Its imperial flag tells the card which units to show.
            val imperialMassVolume = (extra as User).isImperialMassVolume
            val impl = composer as Composer
            // The open handler depends only on the view model, so it is rebuilt only when a
            // different view model arrives.
            impl.startReplaceGroup(943883841)
            val viewModel = callback as PlannerViewModel
            val changedViewModel = impl.changed(viewModel)
            var open = impl.rememberedValue()
            if (changedViewModel || open === empty) {
                open = PlannerActionLambda(viewModel, 8)
                impl.updateRememberedValue(open)
            }
            val onOpen = open as Function0<*>
            impl.endReplaceGroup()
            impl.startReplaceGroup(943887134)
            // The update handler captures both the view model and the item, so a change in either
            // one rebuilds it. Using `or` instead of `||` ensures both changed calls run, since
            // each call also advances the composer's slot tracking.
            val changed = impl.changed(viewModel) or impl.changed(item)
            var update = impl.rememberedValue()
            if (changed || update === empty) {
                update = PlannerItemActionLambda(viewModel, item, 1)
                impl.updateRememberedValue(update)
            }
            val onUpdate = update as Function1<*, *>
            impl.endReplaceGroup()
            // The card gets the progress value, the units flag, both cached handlers and the
            // composer.
            WaterProgressCards.waterProgressCard(waterProgress, imperialMassVolume, onOpen, onUpdate, impl, 8)
            (@Composable { Spacer(modifier.height(Dimens.sectionGap)) } as (Composer, Int) -> Unit)(impl, 0)
        }
    }

    /**
     * Shows nothing when the plan UI state reports hidden. Otherwise it sets up a pager with an
     * effect keyed on the pager and shows either the premium referral banner or the plain
     * referral-code banner, depending on the user.
     */
    private fun renderPlanItem(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            val ui = state as PlanUIState
            // When the state is hidden, no groups are opened, so this path needs no balancing
            // calls.
            if (!ui.isHidden()) {
                val impl = composer as Composer
                // The page-count provider has no keys and is created once. rememberPagerState then
                // sees the same provider on every pass.
                impl.startReplaceGroup(-35131119)
                var pageCount = impl.rememberedValue()
                if (pageCount === empty) {
                    pageCount = PageCountLambda(5)
                    impl.updateRememberedValue(pageCount)
                }
                val pageCountProvider = pageCount as Function0<*>
                impl.endReplaceGroup()
                // The pager state is remembered by rememberPagerState itself, so it survives
                // recomposition along with its current page.
                val pagerState = (@Composable { rememberPagerState(pageCount = pageCountProvider as () -> Int) } as (Composer, Int) -> PagerState)(impl, 0)
                // The effect block is rebuilt when the user or the pager state changes.
                // LaunchedEffect below is keyed only on pagerState, though, so a new block from a
                // user change does not restart a running effect.
                impl.startReplaceGroup(-35128684)
                val user = extra as User?
                val changedEffect = impl.changed(user) or impl.changed(pagerState)
                var effect = impl.rememberedValue()
                if (changedEffect || effect === empty) {
                    effect = ReferralPagerEffect(user, pagerState, null)
                    impl.updateRememberedValue(effect)
                }
                val effectBlock = effect as Function2<*, *, *>
                impl.endReplaceGroup()
                (@Composable { LaunchedEffect(pagerState, effectBlock as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(impl, 0)
                val showPremiumBanner: Boolean
                // The premium banner is shown only for a known user who is not premium. A null
                // user or a premium user gets the referral-code banner instead.
                if (user != null && !user.isPremium) {
                    showPremiumBanner = true
                } else {
                    showPremiumBanner = false
                }
                val extraState = ui.extraState
                val viewModel = callback as PlannerViewModel
                if (showPremiumBanner) {
                    impl.startReplaceGroup(-1088523706)
                    val notApplied: Boolean
                    // notApplied is true only when extraState exists and isReferralApplied is
                    // exactly false. A null extraState gives false.
                    if (extraState != null) {
                        notApplied = extraState.isReferralApplied == false
                    } else {
                        notApplied = false
                    }
                    // The code falls back to an empty string when extraState, its referralCode or
                    // the code itself is null.
                    val code = extraState?.referralCode?.code ?: ""
                    // Share and copy each get their own group and remembered lambda, both keyed
                    // only on the view model.
                    impl.startReplaceGroup(-35103478)
                    val changedShare = impl.changed(viewModel)
                    var share = impl.rememberedValue()
                    if (changedShare || share === empty) {
                        share = PlannerActionLambda(viewModel, 11)
                        impl.updateRememberedValue(share)
                    }
                    val onShare = share as Function0<*>
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(-35097805)
                    val changedCopy = impl.changed(viewModel)
                    var copy = impl.rememberedValue()
                    if (changedCopy || copy === empty) {
                        copy = PlannerActionLambda(viewModel, 12)
                        impl.updateRememberedValue(copy)
                    }
                    val onCopy = copy as Function0<*>
                    impl.endReplaceGroup()
                    // The premium banner gets the pager state, the applied flag, the code and the
                    // two cached handlers.
                    ReferralBanners.premiumReferralBanner(pagerState, notApplied, code, null, onShare, onCopy, impl, 0)
                    impl.endReplaceGroup()
                } else {
                    // This branch has its own group key, so switching between the two banners
                    // discards the other branch's remembered slots.
                    impl.startReplaceGroup(-1087870071)
                    val code = extraState?.referralCode?.code ?: ""
                    impl.startReplaceGroup(-35085741)
                    val changedClick = impl.changed(viewModel)
                    var click = impl.rememberedValue()
                    if (changedClick || click === empty) {
                        click = PlannerActionLambda(viewModel, 13)
                        impl.updateRememberedValue(click)
                    }
                    val onClick = click as Function0<*>
                    impl.endReplaceGroup()
                    // showPremiumBanner is always false on this branch, since the other branch
                    // handles the true case.
                    SharedViews.referralCodeBanner(0, 17, impl, code, onClick, null, null, showPremiumBanner)
                    impl.endReplaceGroup()
                }
            }
        }
    }

    /**
     * Shows the date dialog for a DateBanner. The scope argument is the close callback, which is
     * passed through to the dialog, and confirm is bound to the view model in callback.
     */
    private fun renderBannerTypeD(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val onCloseWithAnimation = scope as Function0<*>
        val composer = composerArg as Composer
        var flags = (changedArg as Number).toInt()
        // Bits 1 to 3 (mask 0xe) hold the change state of the scope callback. When they are 0, the
        // state is unknown and is worked out here: 4 if changedInstance reports a different
        // instance, 2 if it is the same one.
        if ((flags and 0xe) == 0) {
            flags = flags or (if ((composer as Composer).changedInstance(onCloseWithAnimation)) 4 else 2)
        }
        // The body is skipped only when the masked flags equal 18. For example, flags 16 with an
        // unchanged callback become 18, and 18 and 0x5b is 18, so the body skips. With a changed
        // callback they become 20, which masks to 16, so the body runs.
        if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            // state must be a DateBanner. Only its date is read.
            val date = (state as DateBanner).date
            val impl = composer as Composer
            impl.startReplaceGroup(1471689354)
            val viewModel = callback as PlannerViewModel
            val changed = impl.changed(viewModel)
            var confirm = impl.rememberedValue()
            if (changed || confirm === empty) {
                confirm = PlannerActionLambda(viewModel, 17)
                impl.updateRememberedValue(confirm)
            }
            val onConfirm = confirm as Function0<*>
            impl.endReplaceGroup()
            // The scope's three change bits are moved from bits 1 to 3 up to bits 13 to 15 and 8
            // is added. For example, flags 4 give 4 shl 12 = 0x4000, masked to 0x4000, which
            // becomes 16392 after adding 8. extra may be a null CalendarState.
            DateDialogs.dateDialog(date, extra as CalendarState?, onConfirm, onCloseWithAnimation, impl,
                ((flags shl 12) and 0xe000) or 8)
        }
    }

    /**
     * Shows the count dialog for a CountBanner. Confirm goes through the view model, and dismiss
     * combines the scope's close callback with the selection state held in extra.
     */
    private fun renderBannerTypeA(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val onCloseWithAnimation = scope as Function0<*>
        val composer = composerArg as Composer
        var flags = (changedArg as Number).toInt()
        if ((flags and 0xe) == 0) {
            flags = flags or (if ((composer as Composer).changedInstance(onCloseWithAnimation)) 4 else 2)
        }
        if ((flags and 0x5b) == 18 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            // state must be a CountBanner. Only its count is passed on.
            val count = (state as CountBanner).count
            val impl = composer as Composer
            impl.startReplaceGroup(1471756294)
            val viewModel = callback as PlannerViewModel
            val changedConfirm = impl.changed(viewModel)
            var confirm = impl.rememberedValue()
            if (changedConfirm || confirm === empty) {
                confirm = PlannerActionLambda(viewModel, 19)
                impl.updateRememberedValue(confirm)
            }
            val onConfirm = confirm as Function0<*>
            impl.endReplaceGroup()
            // The dismiss handler captures both the scope callback and the selection state, so it
            // is cached in its own group with both as keys.
            impl.startReplaceGroup(1471760774)
            val selected = extra as MutableState<Any?>
            // After the earlier resolution, the value 4 in bits 1 to 3 means the scope callback
            // changed. That value is therefore used as the second key in place of another changed
            // call.
            val changed = impl.changed(selected) or ((flags and 0xe) == 4)
            var dismiss = impl.rememberedValue()
            if (changed || dismiss === empty) {
                // DialogLambda holds the close callback and the MutableState, so dismissing can
                // use both.
                dismiss = DialogLambda(onCloseWithAnimation, selected, 6)
                impl.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as Function0<*>
            impl.endReplaceGroup()
            // The dialog receives the count, the cached confirm handler and the cached dismiss
            // handler.
            CountDialogs.countDialog(count, null, onConfirm, onDismiss, impl, 0)
        }
    }

    /**
     * Shows the progress cards list from a MutableState, with navigation and progress actions
     * built on each run.
     */
    private fun renderCards(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val cards = (state as MutableState<Any?>).value as List<*>?
            val navController = extra as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
            // RouteLambda and ProgressLambda are not remembered, so every recomposition passes new
            // instances to cardsList.
            val onOpen = RouteLambda(navController, 4)
            val viewModel = callback as ProgressViewModel
            // cards can be null, either because the state holds null or because its value is not a
            // list cast target. cardsList receives it as is.
            CardsLists.cardsList(cards, onOpen, ProgressLambda(viewModel, 3), composer, 8)
        }
    }

    /**
     * Shows the recipe header from the RecipeViewModel in state, the current recipe held in
     * callback and the user in extra.
     */
    private fun renderRecipeItem(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val spacing = RecipeDetails.itemSpacing
            // The recipe is read from the MutableState at composition time, so a change to that
            // state triggers recomposition here.
            val recipe = (callback as MutableState<Any?>).value as RecipeUiState?
            val user = extra as User?
            RecipeDetails.recipeHeader(state as RecipeViewModel, recipe, user, composer, 8)
        }
    }

    /**
     * Emits one chip per NoteTag in state, marking a chip selected when the list in extra contains
     * that tag.
     */
    private fun renderTagFlow(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Chips appear in list order. An empty list emits nothing, and a non-NoteTag element
            // throws when cast.
            for (item in state as List<*>) {
                val tag = item as NoteTag
                val onToggle = callback as Function1<*, *>
                // Selection uses the list's contains, so it depends on NoteTag equality. Each chip
                // gets a new click lambda that binds callback to its tag.
                NoteTagChips.noteTagChip(null, tag, 0L, NoteTagClickLambda(onToggle, tag, 1),
                    (extra as List<*>).contains(tag), false, composer, 0, 37)
            }
        }
    }

    /**
     * Shows a titled header column followed by the row for one DailyRecord, with a click handler
     * cached against both the record and the callback.
     */
    private fun renderDailyRecordItem(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val empty = Composer.Empty
            // Full-width background first, then padding, so the colour fills the padded area as
            // well.
            val columnModifier = (modifier.fillMaxWidth(1.0f).background(Color(composer.consume(LocalContext).getColor(2131099744)), RectangleShape)).padding(horizontal = Dimens.horizontalPadding, vertical = 8f.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val impl = composer as Composer
            val columnHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            val title = composer.consume(LocalContext).resources.getString(2132088323)
            val defaultStyle = TextStyle.Default
            val titleStyle = TextStyles.sectionTitle()
            (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
            // The column is closed right after the title. The record row below is therefore a
            // sibling of the header, not a child of its column.
            impl.endNode()
            impl.startReplaceGroup(1741769424)
            val onRecordClick = callback as Function1<*, *>
            val changedClick = impl.changed(onRecordClick)
            val record = state as DailyRecord
            // The click lambda captures both the callback and the record, so a change in either
            // one rebuilds it.
            val changed = changedClick or impl.changed(record)
            var click = impl.rememberedValue()
            if (changed || click === empty) {
                click = DailyRecordClickLambda(onRecordClick, record, 0)
                impl.updateRememberedValue(click)
            }
            val onClick = click as Function0<*>
            impl.endReplaceGroup()
            // extra is passed as an optional string beside the record and the cached click
            // handler.
            DailyRecordRows.dailyRecordRow(record, extra as String?, onClick, composer, 0)
        }
    }

    /**
     * Shows the progress header with a loading flag, the current user and two actions bound to the
     * ProgressViewModel in callback.
     */
    private fun renderProgressItem(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // loading is true only when a tracker state exists and reports isLoading. A null
            // tracker counts as not loading.
            val tracker = (extra as MutableState<Any?>).value as ProgressTrackerUiState?
            val loading = tracker != null && tracker.isLoading
            // state may be null, in which case the user is null as well.
            val userState: State<*>? = state as MutableState<Any?>?
            val user = if (userState != null) userState.value as User? else null
            val viewModel = callback as ProgressViewModel
            // Both actions are new ProgressActionLambda instances on each recomposition, one per
            // action code.
            ProgressHeaders.progressHeader(loading, user, ProgressActionLambda(viewModel, 23),
                ProgressActionLambda(viewModel, 24), composer, 6)
        }
    }

    /**
     * Emits one dropdown entry per string in state, each showing the text with the colours from
     * callback and selecting through extra.
     */
    private fun renderDropdownItems(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            // Entries follow the list order, and an empty list emits nothing.
            for (item in state as List<*>) {
                val option = item as String
                val colors = callback as ThemeColors
                // The text content is wrapped in a composable lambda that carries the colours and
                // this option's text.
                val content = composableLambda(composer, 1880929729, true, MenuTextLambda(2, colors, option))
                val impl = composer as Composer
                impl.startReplaceGroup(1365727764)
                val onSelect = extra as Function1<*, *>
                // The select handler is rebuilt only when the extra callback or the option string
                // changes, so an unchanged entry keeps its handler across passes.
                val changed = impl.changed(onSelect) or impl.changed(option)
                var select = impl.rememberedValue()
                if (changed || select === empty) {
                    select = MenuSelectLambda(2, option, onSelect)
                    impl.updateRememberedValue(select)
                }
                val onClick = select as Function0<*>
                impl.endReplaceGroup()
                // Each entry receives its content lambda and its cached select handler.
                S0.i_2.b(content, onClick, null, false, null, null, impl, 6, 508)
            }
        }
    }

    /**
     * Shows the share sheet for the user in extra, with a title that depends on whether the sheet
     * state is saved. Nothing is shown while the user is null.
     */
    private fun renderSheet(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = Composer.Empty
            val title: String
            // The two titles come from different string resources and are read under different
            // group keys, so flipping isSaved swaps groups instead of reusing one.
            if (((state as State<*>).value as ShareSheetState).isSaved) {
                val impl = composer as Composer
                title = StringGroups.groupedString(impl, 513971176, 2132083241, impl, false)
            } else {
                val impl = composer as Composer
                title = StringGroups.groupedString(impl, 514055527, 2132085395, impl, false)
            }
            // With a null user nothing is emitted, but the title groups above have already been
            // read.
            val user = (extra as MutableState<Any?>).value as User?
            if (user != null) {
                val impl = composer as Composer
                impl.startReplaceGroup(-1368885635)
                // The dismiss lambda has no keys and is created once around the MutableState in
                // callback.
                var dismiss = impl.rememberedValue()
                if (dismiss === empty) {
                    val sheetVisible = callback as MutableState<Any?>
                    dismiss = DismissLambda(sheetVisible, 28)
                    impl.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                impl.endReplaceGroup()
                // The sheet receives the title, the user and the cached dismiss handler.
                ShareSheets.shareSheet(title, user, onDismiss, impl, 384)
            }
        }
    }

    /**
     * Draws a slider track as a full-width 4dp inactive bar followed by an active bar whose width
     * is the position's fraction of the range.
     */
    private fun renderSliderTrack(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val positions = scope as SliderState
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Same skip rule as the banners, except that changed compares the slider state by equality
        // rather than identity. The resolved flags are used only in this check.
        if (((if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(positions)) 4 else 2) else flags) and 0x5b) == 18
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val track = modifier.fillMaxWidth(1.0f)
            // Both bars share this 4dp height and the circle shape, so their ends are fully
            // rounded.
            val trackHeight = 4f
            val trackModifier = track.height(trackHeight.dp)
            val inactiveColor = (state as ThemeColors).inactiveColor()
            // CircleShape is a RoundedCornerShape at 50 percent.
            val shape: RoundedCornerShape = CircleShape
            (@Composable { Box(trackModifier.background(inactiveColor, shape)) } as (Composer, Int) -> Unit)(composer, 0)
            // This value is the numerator of the active fraction below.
            val position = positions.d.g()
            // extra must be a Triple whose first and third elements are numbers. The second
            // element is not read here.
            val range = extra as Triple<*, *, *>
            // The fraction is (position − first) / (third − first), limited to the range 0 to 1.
            // For example, first 0, third 10 and position 2.5 give 0.25, a quarter of the width,
            // while position 12 gives 1.2, limited to 1. The denominator truncates first and third
            // to Int.
            val start = range.first
            // Active part of the track: fraction of the range covered by the current position
            (@Composable { Box(((modifier.fillMaxWidth(((position - (start as Number).toFloat())
                                / ((range.third as Number).toInt() - start.toInt())).coerceIn(0.0f, 1.0f))).height(trackHeight.dp)).background(((callback as Pair<*, *>).first as Color), shape)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Shows a group invite row: the group photo, a 12dp gap, then up to two lines of text mixing
     * plain resource strings with bold spans for the inviter and the group name. It never skips.
     */
    private fun renderGroupPhoto(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val modifier = Modifier
        val composer = composerArg as Composer
        // The background is drawn with 42dp corners before the padding, so the photo and text sit
        // inside the rounded area.
        val rowModifier = (modifier.fillMaxWidth(1.0f).background(Color(composer.consume(LocalContext).getColor(2131100676)), RoundedCornerShape(42f.dp))).padding(horizontal = 16f.dp, vertical = 14f.dp)
        val centerVertically = Alignment.CenterVertically
        val groupName = callback as String?
        val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
        val impl = composer as Composer
        val rowHash = impl.compositeKeyHashCode.hashCode()
        val rowLocals = impl.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        val constructor = ComposeUiNode.Constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
        val context = state as Context
        // state must be a Context. The request loads the invite's photo URL.
        val request = coil.request.ImageRequest.Builder(context)
        val invite = extra as GroupInvite
        request.data(invite.groupInfo.photoUrl)
        // The request is passed through ImageRequests.withPlaceholders with the same resource id
        // three times and a true flag. The image is drawn in a 44dp circle with crop scaling.
        AsyncImages.asyncImage(ImageRequests.withPlaceholders(request, 2131233643, 2131233643, 2131233643, true), "Group Photo",
            modifier.size(44f.dp).clip(CircleShape), ContentScale.Crop, null, composer, 1572920, 4024)
        (@Composable { Spacer(modifier.width(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        val defaultStyle = TextStyle.d
        // Both styles use a size of 14 passed through toScaledSize. They differ only in the base
        // style they copy.
        val baseStyle = TextStyles.body().copy(fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0))
        val boldStyle = TextStyles.bodyBold().copy(fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0))
        impl.startReplaceGroup(-1329739465)
        // The annotated text is built in four parts: a prefix, the bold formatted string with
        // groupName, a middle string, and the bold invite group name.
        val builder = AnnotatedString.Builder()
        builder.append(composer.consume(LocalContext).resources.getString(2132087799))
        impl.startReplaceGroup(-1329735275)
        val boldSpan = boldStyle.a
        // pushStyle returns the index that pop needs to close exactly this span.
        val nameIndex = builder.pushStyle(boldSpan)
        // Popping in finally keeps the builder's style stack balanced even if the resource lookup
        // or the append throws.
        try {
            builder.append(composer.consume(LocalContext).resources.getString(2132087800, *(arrayOf<Any?>(groupName))))
        } finally {
            builder.pop(nameIndex)
        }
        impl.endReplaceGroup()
        // This middle part is appended with no style, after the first bold span has been closed.
        builder.append(composer.consume(LocalContext).resources.getString(2132087798))
        val groupIndex = builder.pushStyle(boldSpan)
        try {
            builder.append(invite.groupName)
        } finally {
            builder.pop(groupIndex)
        }
        // The text is built inside a group on every composition. It is not remembered, so resource
        // strings are looked up again each time.
        val text = builder.toAnnotatedString()
        impl.endReplaceGroup()
        (@Composable { Text(text, color = Color(composer.consume(LocalContext).getColor(2131099869)), maxLines = 2, style = baseStyle) } as (Composer, Int) -> Unit)(composer, 0)
        // Closes the row, the only node this method opens.
        impl.endNode()
    }

    /**
     * Shows a caption whose drawing is changed through a graphics layer that reads an Animatable
     * and a State.
     */
    private fun renderCaptionRow(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val layerState = callback as State<*>
            val listState = extra as Animatable<*, *>
            // The layer block receives both the Animatable and the State. When it reads them
            // inside the layer, later changes can update drawing without recomposing this caption.
            val layered = modifier.graphicsLayer(LayerLambda(24, listState, layerState))
            // state may be null and is passed to the caption as its text.
            Captions.caption(0, composer, state as String?, layered)
        }
    }

    /**
     * Shows an AnnotatedString at full width, start-aligned, with the modifier in state and the
     * TextStyle in callback. It never skips.
     */
    private fun renderAnimatedText(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        val densityLocal: ProvidableCompositionLocal<Density> = LocalDensity
        val impl = composer as Composer
        val density = impl.consume(densityLocal) as Density
        // state must be a Modifier, and fillMaxWidth is added after whatever the caller supplied.
        val textModifier = (state as Modifier).fillMaxWidth(1.0f)
        val align = TextAlign.Start
        (@Composable { Text(extra as AnnotatedString, modifier = textModifier, textAlign = align, style = callback as TextStyle) } as (Composer, Int) -> Unit)(impl, 0)
    }

    /**
     * Shows the content for a FormRoute, with a back handler cached against the FormViewModel in
     * state.
     */
    private fun renderFormRoute(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val route = scope as FormRoute
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Same skip rule as the other scoped kinds, comparing the route by equality.
        if (((if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(route)) 4 else 2) else flags) and 0x5b) == 18
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val impl = composer as Composer
            // The back handler is rebuilt only when a different view model arrives.
            impl.startReplaceGroup(3561365)
            val viewModel = state as FormViewModel
            val changed = impl.changed(viewModel)
            var back = impl.rememberedValue()
            if (changed || back === Composer.Empty) {
                back = BackLambda(viewModel, 1)
                impl.updateRememberedValue(back)
            }
            val onBack = back as Function0<*>
            impl.endReplaceGroup()
            // The route content lambda is created on each run from the back stack, the route and
            // the FormData in callback, and passed alongside the cached back handler.
            Zb.u_2.b(null, onBack, RouteContentLambda(extra as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>, route, callback as FormData, 12), impl, 0)
        }
    }

    /**
     * Shows the form screen for a FormRouteArgs, wiring a cached back handler and a set of
     * navigation lambdas built on the back stack in extra.
     */
    private fun renderFormRouteSecondary(scope: Any?, composerArg: Any?, changedArg: Any?) {
        val args = scope as FormRouteArgs
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Same skip rule as renderFormRoute, using the args object as the compared scope value.
        if (((if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(args)) 4 else 2) else flags) and 0x5b) == 18
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val impl = composer as Composer
            impl.startReplaceGroup(3660597)
            val viewModel = state as FormViewModel
            val changed = impl.changed(viewModel)
            var back = impl.rememberedValue()
            if (changed || back === Composer.Empty) {
                back = BackLambda(viewModel, 3)
                impl.updateRememberedValue(back)
            }
            val onBack = back as Function0<*>
            impl.endReplaceGroup()
            val navController = extra as androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>
            // These six navigation lambdas are not remembered, so the form screen gets new
            // instances on each recomposition. Each one shares the same back stack but uses its
            // own action code.
            val navigateFirst = NavigateLambda(navController, 5)
            val openFirstRoute = RouteLambda(navController, 14)
            val openSecondRoute = RouteLambda(navController, 15)
            val navigateSecond = NavigateLambda(navController, 6)
            val navigateThird = NavigateLambda(navController, 7)
            val navigateFourth = NavigateLambda(navController, 8)
            // The result handler writes into the MutableState in callback and uses the back stack
            // as well.
            val onResult = ResultLambda(1, navController, callback as MutableState<Any?>)
            val isEditing = args.isEditing
            val isEnabled = args.isEnabled
            // The target, editing flag, enabled flag and payload come straight from args, followed
            // by the back handler, the navigation lambdas and the result handler.
            FormScreens.formScreen(null, args.target, isEditing, isEnabled, args.payload, onBack, navigateFirst,
                openFirstRoute, openSecondRoute, navigateSecond, navigateThird, navigateFourth, onResult, impl, 0)
        }
    }
}
