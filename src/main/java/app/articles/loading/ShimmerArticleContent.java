/*
 * Draws one group card as a composable body. The card is a centred, clickable column holding a
 * round 56-unit image, a title box, a row with a clock icon and a label, a row with a group icon
 * and a pluralised member count, and an action button. When showShimmer is set, each of these
 * parts gets a shimmer foreground. Click handlers are kept in composer slots and rebuilt only when
 * their inputs change. Every layout node is emitted the same way: start a reusable node, create or
 * reuse it, then update its measure policy, composition locals, key hash and modifier.
 */
package app.articles.loading;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages;
import layout.DpValues;
import layout.PaddingModifiers;
import app.ui.callbacks2.ErrorClickCallback;



import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;


import layout.TextComposables;

import layout.NodeUpdaters;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose2.UiHelpersKt;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.facebook.appevents.m_2;
import com.dalrivo.technologies.Draleto.R;
import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;

import app.ui.exercises.ActionHandler;

import app.notifications4.NotificationUtils;
import app.notifications4.ViewExtensions;

import app.prefs.keys.ScreenComposables;

import createfood.AnalyticsLogger2;

import group.model.Group2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;
import layout.TextAligns;

import spacing.SpacerHelpers;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.CompositionLocalsKt;

/**
 * The fields are set once in the constructor and only read in invoke. state supplies the image,
 * title, label and member count. context is used only to build the label text.
 */
public final class ShimmerArticleContent implements Function2 {
    public final Function0 onClick;
    public final Function0 onRetry;
    public final boolean hasImage;
    /**
     * Drives which image is requested and whether each shimmer modifier below is added.
     */
    public final boolean showShimmer;
    public final Group2 state;
    public final Context context;
    /**
     * Together with isEmpty this picks the button text, its colours and the callback; isOffline is
     * tested first.
     */
    public final boolean isOffline;
    public final boolean isEmpty;

    public ShimmerArticleContent(Function0 onClick, boolean showShimmer, boolean isOffline, boolean isEmpty, Function0 onRetry, boolean hasImage, Group2 state, Context context) {
        this.onClick = onClick;
        this.onRetry = onRetry;
        this.hasImage = hasImage;
        this.showShimmer = showShimmer;
        this.state = state;
        this.context = context;
        this.isOffline = isOffline;
        this.isEmpty = isEmpty;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The argument is masked with 11, binary 1011, and compared with 2. The body is skipped
        // only when that test passes and the composer also allows skipping. In that case
        // skipToGroupEnd keeps the earlier output.
        if ((((Number) changedArg).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            Modifier colored$default = PaddingModifiers.symmetricPadding(Modifier.Companion, 8, 12);
            Composer composerImpl = (Composer) composer;
            // The replace group gives the remembered click handler a fixed slot, so the slots line
            // up on every recomposition.
            composerImpl.startReplaceGroup(1304974366);
            Function0 clickAction = this.onClick;
            boolean clickChanged = composerImpl.changed(clickAction);
            Object rememberedClick = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // An ActionHandler wrapping onClick is built on the first composition, when the slot
            // still holds the empty marker, or when onClick changes. Otherwise the stored instance
            // is reused, so the click modifier keeps the same identity between recompositions.
            if (clickChanged || rememberedClick == empty) {
                rememberedClick = new ActionHandler(15, clickAction);
                composerImpl.updateRememberedValue(rememberedClick);
            }
            composerImpl.endReplaceGroup();
            Modifier padding$default$2 = ViewExtensions.onClickModifier(colored$default, (Function0) rememberedClick);
            Alignment.Horizontal verticalAlignment = Alignment.Companion.getCenterHorizontally();
            Arrangement.HorizontalOrVertical horizontalArrangement = Arrangement.INSTANCE.getCenter();
            // The column centres its children horizontally and packs them in the middle
            // vertically. The same arrangement object is reused later by both rows.
            MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 54);
            // The key hash, the current locals and the materialized modifier are read before the
            // node starts, so they describe this call site.
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowSpaceBetween = ComposedModifierKt.materializeModifier(composerImpl, padding$default$2);
            ComposeUiNode.Companion.getClass();
            // The node factory is fetched once and used for every layout node in the card.
            Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            // On first composition a new node is created. On recomposition the node already at
            // this position is reused.
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            kotlin.jvm.functions.Function2 composeNodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            // Each property setter runs only while inserting or when the remembered value differs,
            // so unchanged properties are not applied to the node again. The four setters fetched
            // here, for measure policy, locals, key hash and modifier, are reused by every later
            // node.
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowMeasurePolicy)) { composerImpl.updateRememberedValue(rowMeasurePolicy); composerImpl.apply(rowMeasurePolicy, composeNodeSetter); }
            kotlin.jvm.functions.Function2 composeNodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositionContext)) { composerImpl.updateRememberedValue(compositionContext); composerImpl.apply(compositionContext, composeNodeSetter2); }
            kotlin.jvm.functions.Function2 composeNodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), Integer.valueOf(hashCode))) { composerImpl.updateRememberedValue(Integer.valueOf(hashCode)); composerImpl.apply(Integer.valueOf(hashCode), composeNodeSetter3); }
            kotlin.jvm.functions.Function1 composeApplier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            NodeUpdaters.init(composerImpl, composeApplier);
            kotlin.jvm.functions.Function2 composeNodeSetter4 = ComposeUiNode.Companion.getSetModifier();
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowSpaceBetween)) { composerImpl.updateRememberedValue(rowSpaceBetween); composerImpl.apply(rowSpaceBetween, composeNodeSetter4); }
            // The image box is clipped to a 56-unit circle, and the image inside gets the same
            // clip. Content or shimmer drawn outside the circle is therefore cut off.
            Modifier colored$default2 = ClipKt.clip(SizeModifiers.size(56, Modifier.Companion), RoundedCornerShapeKt.getCircleShape());
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode2 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier backgroundColored = ComposedModifierKt.materializeModifier(composerImpl, colored$default2);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), maybeCachedBoxMeasurePolicy)) { composerImpl.updateRememberedValue(maybeCachedBoxMeasurePolicy); composerImpl.apply(maybeCachedBoxMeasurePolicy, composeNodeSetter); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositionContext2)) { composerImpl.updateRememberedValue(compositionContext2); composerImpl.apply(compositionContext2, composeNodeSetter2); }
            AnalyticsLogger2.setCompositeKeyHash(hashCode2, composerImpl, composeNodeSetter3, composerImpl, composeApplier);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), backgroundColored)) { composerImpl.updateRememberedValue(backgroundColored); composerImpl.apply(backgroundColored, composeNodeSetter4); }
            Context context = this.context;
            // The request builder takes the context from LocalContext, not from the stored context
            // field.
            coil.request.ImageRequest.Builder coilImageConfigBuilder = new coil.request.ImageRequest.Builder((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            Group2 groupState = this.state;
            boolean shimmer = this.showShimmer;
            // When showShimmer or hasImage is true, the placeholder banner resource is requested.
            // Otherwise the group's image is requested.
            coilImageConfigBuilder.data(this.hasImage || shimmer ? Integer.valueOf(R.drawable.placeholder_banner) : groupState.image);
            // The same placeholder drawable is passed for all three drawable arguments of
            // buildConfigured.
            coil.request.ImageRequest configured = AppUtilsKt.buildConfigured(coilImageConfigBuilder, R.drawable.placeholder_banner, R.drawable.placeholder_banner, R.drawable.placeholder_banner, true);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // shimmerForegroundEffect is itself composable. Wrapping the conditional call in a
            // replace group keeps the slot table aligned whether or not it runs.
            composerImpl.startReplaceGroup(-630165198);
            Modifier colored$default3 = ClipKt.clip(SizeModifiers.size(56, Modifier.Companion), RoundedCornerShapeKt.getCircleShape());
            // The image shimmer uses the circle shape, so its highlight matches the circular clip.
            Modifier imageModifier = shimmer ? colored$default3.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, RoundedCornerShapeKt.getCircleShape(), null, composerImpl, 0, 2)) : colored$default3;
            composerImpl.endReplaceGroup();
            AsyncImages.asyncImage(configured, groupState.title, imageModifier, contentScale, null, composerImpl, 1572872, 4024);
            // Closes the image box. The spacer and the title box that follow are children of the
            // column again.
            composerImpl.endNode();
            SpacerKt.Spacer(SizeModifiers.height(4, Modifier.Companion), composerImpl, 0);
            TextStyle defaultStyle = TextStyle.Companion.getDefault();
            // The title style starts from primary13LineHeight. Its size comes from scaledTextSize
            // with 14, and its line height is fixed at 18 sp.
            TextStyle style = TextComposables.copyStyle(unnamed.TextStyles.primary13LineHeight(), 0L, NotificationUtils.scaledTextSize(composerImpl, 14), null, null, 0L, null, 0, TextUnitKt.getSp(18), null, null, 16646141);
            l2.c_2 density = (l2.c_2) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            long fontSize = style.b.c;
            m_2.x(fontSize);
            float fontSizeValue = l2.o.c(fontSize);
            // The same factor 2 is used below as the spacer size after the clock icon and after
            // the label.
            float lineFactor = 2;
            // Minimum title height: twice the title font size.
            float minHeight = density.D(m_2.U(fontSize & 0xff00000000L, fontSizeValue * lineFactor));
            composerImpl.startReplaceGroup(1394696544);
            // heightIn sets only a lower bound, so a title taller than the minimum still gets its
            // full height. With full width, the shimmer block spans the card.
            Modifier width = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(1.0f, Modifier.Companion), minHeight, 0.0f, 2);
            if (shimmer) {
                // The title shimmer is drawn on the surrounding box. This lets the placeholder
                // block keep the reserved height even when the title is short or empty.
                width = width.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, null, null, composerImpl, 0, 3));
            }
            composerImpl.endReplaceGroup();
            MeasurePolicy maybeCachedBoxMeasurePolicy2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int hashCode3 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext3 = composerImpl.getCurrentCompositionLocalMap();
            Modifier backgroundColored2 = ComposedModifierKt.materializeModifier(composerImpl, width);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), maybeCachedBoxMeasurePolicy2)) { composerImpl.updateRememberedValue(maybeCachedBoxMeasurePolicy2); composerImpl.apply(maybeCachedBoxMeasurePolicy2, composeNodeSetter); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositionContext3)) { composerImpl.updateRememberedValue(compositionContext3); composerImpl.apply(compositionContext3, composeNodeSetter2); }
            AnalyticsLogger2.setCompositeKeyHash(hashCode3, composerImpl, composeNodeSetter3, composerImpl, composeApplier);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), backgroundColored2)) { composerImpl.updateRememberedValue(backgroundColored2); composerImpl.apply(backgroundColored2, composeNodeSetter4); }
            // The title colour is resolved from the primary colour resource on each composition.
            long titleColor = UiHelpersKt.resolveColor(composerImpl, R.color.primary);
            TextComposables.text(groupState.title, SizeModifiers.fillMaxWidth(1.0f, Modifier.Companion), titleColor, null, 0L, null, null, 0L, null, TextAligns.of(3), 0L, 2, false, 2, 0, null, style, composerImpl, 48, 24960, 109560);
            AppUtilsKt.closeNodeWithSpacer(composerImpl, true, Modifier.Companion, 4, composerImpl);
            Alignment.Vertical horizontalAlignment = Alignment.Companion.getCenterVertically();
            // This row reuses the column's centred arrangement with vertical centring, so the
            // clock icon and the label sit centred on one line.
            MeasurePolicy rowMeasurePolicy4 = RowKt.rowMeasurePolicy(horizontalArrangement, horizontalAlignment, composerImpl, 54);
            int hashCode4 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext4 = composerImpl.getCurrentCompositionLocalMap();
            // This row has no modifier of its own. The shimmer is added to the icon and to the
            // label separately.
            Modifier rowArrangement = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowMeasurePolicy4)) { composerImpl.updateRememberedValue(rowMeasurePolicy4); composerImpl.apply(rowMeasurePolicy4, composeNodeSetter); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositionContext4)) { composerImpl.updateRememberedValue(compositionContext4); composerImpl.apply(compositionContext4, composeNodeSetter2); }
            AnalyticsLogger2.setCompositeKeyHash(hashCode4, composerImpl, composeNodeSetter3, composerImpl, composeApplier);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowArrangement)) { composerImpl.updateRememberedValue(rowArrangement); composerImpl.apply(rowArrangement, composeNodeSetter4); }
            Painter clockPainter = PainterResources_androidKt.painterResource(R.drawable.baseline_access_time_24, composerImpl, 0);
            composerImpl.startReplaceGroup(-630110137);
            // The clock icon is 10 units square and gets its own shimmer while loading.
            Modifier iconModifier = SizeModifiers.size(10, Modifier.Companion);
            if (shimmer) {
                iconModifier = iconModifier.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, null, null, composerImpl, 0, 3));
            }
            composerImpl.endReplaceGroup();
            ImageKt.Image(clockPainter, null, iconModifier, null, null, 0.0f, null, composerImpl, 56, 120);
            SpacerHelpers.addSpacerAndStartGroup(Modifier.Companion, lineFactor, composerImpl, -630100282);
            // When not shimmering, the label gets the plain empty modifier, so the text has no
            // added sizing.
            Modifier shimmerModifier = shimmer ? ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, null, null, composerImpl, 0, 3) : Modifier.Companion;
            composerImpl.endReplaceGroup();
            // The label text is built from state using the stored context field.
            String label = groupState.label(context);
            // Secondary text style with its size taken from scaledTextSize with 12. The member
            // count below uses the same style.
            TextStyle style2 = TextComposables.copyStyle(unnamed.TextStyles.secondary12(), 0L, NotificationUtils.scaledTextSize(composerImpl, 12), null, null, 0L, null, 0, 0L, null, null, 16777213);
            TextComposables.text(label, shimmerModifier, UiHelpersKt.resolveColor(composerImpl, R.color.gray_77), null, 0L, null, null, 0L, null, TextAligns.of(3), 0L, 2, false, 2, 0, null, style2, composerImpl, 0, 24960, 109560);
            AppUtilsKt.closeNodeWithSpacer(composerImpl, true, Modifier.Companion, lineFactor, composerImpl);
            composerImpl.startReplaceGroup(1394764984);
            // Unlike the clock row, the shimmer here wraps the whole members row, covering the
            // icon and the count together.
            Modifier shimmerModifier2 = shimmer ? ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, null, null, composerImpl, 0, 3) : Modifier.Companion;
            composerImpl.endReplaceGroup();
            MeasurePolicy rowMeasurePolicy5 = RowKt.rowMeasurePolicy(horizontalArrangement, horizontalAlignment, composerImpl, 54);
            int hashCode5 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap compositionContext5 = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowArrangement2 = ComposedModifierKt.materializeModifier(composerImpl, shimmerModifier2);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowMeasurePolicy5)) { composerImpl.updateRememberedValue(rowMeasurePolicy5); composerImpl.apply(rowMeasurePolicy5, composeNodeSetter); }
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), compositionContext5)) { composerImpl.updateRememberedValue(compositionContext5); composerImpl.apply(compositionContext5, composeNodeSetter2); }
            AnalyticsLogger2.setCompositeKeyHash(hashCode5, composerImpl, composeNodeSetter3, composerImpl, composeApplier);
            if (composerImpl.getInserting() || !java.util.Objects.equals(composerImpl.rememberedValue(), rowArrangement2)) { composerImpl.updateRememberedValue(rowArrangement2); composerImpl.apply(rowArrangement2, composeNodeSetter4); }
            // Group icon, fixed at 12 units square.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.group_icon_ic, composerImpl, 0), null, SizeModifiers.size(12, Modifier.Companion), null, null, 0.0f, null, composerImpl, 440, 120);
            int count = groupState.count;
            Object[] formatArgs = {NotificationUtils.formatCount(count)};
            // The raw count selects the plural form of s_members, and formatCount's result fills
            // its format argument. The wording follows the number, while the display uses the
            // formatted text.
            String membersText = StringResources_androidKt.pluralStringResource(R.string.s_members, count, formatArgs, composerImpl, 0);
            TextStyle style3 = TextComposables.copyStyle(unnamed.TextStyles.secondary12(), 0L, NotificationUtils.scaledTextSize(composerImpl, 12), null, null, 0L, null, 0, 0L, null, null, 16777213);
            // The member count uses the same grey as the label.
            TextComposables.text(membersText, Modifier.Companion, UiHelpersKt.resolveColor(composerImpl, R.color.gray_77), null, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, style3, composerImpl, 48, 24576, 114680);
            AppUtilsKt.closeNodeWithSpacer(composerImpl, true, Modifier.Companion, 10, composerImpl);
            composerImpl.startReplaceGroup(1394812409);
            // The button is fixed at 100 by 32. While loading, a shimmer rounded with
            // roundedShape(50) covers it.
            Modifier colored$default4 = SizeModifiers.height(32, SizeModifiers.width(100, Modifier.Companion));
            if (shimmer) {
                colored$default4 = colored$default4.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(Modifier.Companion, DpValues.roundedShape(50), null, composerImpl, 0, 2));
            }
            composerImpl.endReplaceGroup();
            boolean isOffline = this.isOffline;
            boolean isEmpty = this.isEmpty;
            // isOffline wins: an offline card shows participate. Otherwise an empty card shows
            // coming soon, and any other card shows view. Each branch reads its string inside its
            // own group key.
            String buttonText = isOffline ? AnalyticsLogger2.stringInGroup(composerImpl, 1394819417, R.string.participate, composerImpl, false) : isEmpty ? AnalyticsLogger2.stringInGroup(composerImpl, 1394822062, R.string.coming_soon, composerImpl, false) : AnalyticsLogger2.stringInGroup(composerImpl, 1394824087, R.string.view, composerImpl, false);
            // The button text size is a fixed 14 sp, not passed through scaledTextSize like the
            // other texts.
            TextStyle style4 = TextComposables.copyStyle(unnamed.TextStyles.tertiary18LetterSpacing(), 0L, TextUnitKt.getSp(14), null, null, 0L, null, 0, 0L, null, null, 16777213);
            // The content colour switches between two colour resources depending on whether either
            // flag is set.
            long contentColor = !isOffline && !isEmpty ? unnamed.CommonUtils.colorInGroup(composerImpl, 290379287, 2131102447, composerImpl, false) : unnamed.CommonUtils.colorInGroup(composerImpl, 290280056, 2131102444, composerImpl, false);
            long resolveColor = UiHelpersKt.resolveColor(composerImpl, R.color.dangerous);
            // A card with neither flag set gets a white container. If either flag is set, the
            // container uses the primary colour.
            long containerColor = !isOffline && !isEmpty ? unnamed.CommonUtils.colorInGroup(composerImpl, 290711762, R.color.white, composerImpl, false) : unnamed.CommonUtils.colorInGroup(composerImpl, 290631627, R.color.primary, composerImpl, false);
            long resolveColor2 = UiHelpersKt.resolveColor(composerImpl, R.color.ripple);
            // Content padding is set to 12 for the button text.
            PaddingValues contentPadding = DpValues.paddingValues(12, 0.0f, 2);
            composerImpl.startReplaceGroup(1394831112);
            // ErrorClickCallback captures both flags and onRetry, so a change to any of them
            // rebuilds it. The non-short-circuit OR runs every changed() call, so each comparison
            // updates its slot even when an earlier one already reported a change.
            boolean stateChanged = composerImpl.changed(isOffline) | composerImpl.changed(isEmpty);
            Function0 retryAction = this.onRetry;
            boolean retryChanged = stateChanged | composerImpl.changed(retryAction);
            Object rememberedRetry = composerImpl.rememberedValue();
            if (retryChanged || rememberedRetry == empty) {
                rememberedRetry = new ErrorClickCallback(isOffline, isEmpty, retryAction);
                composerImpl.updateRememberedValue(rememberedRetry);
            }
            composerImpl.endReplaceGroup();
            // The button's click goes to the remembered ErrorClickCallback built from isOffline,
            // isEmpty and onRetry, not to onRetry directly.
            ScreenComposables.ClickableButton(buttonText, (Function0) rememberedRetry, null, colored$default4, null, null, null, style4, null, containerColor, true, 32, 0L, contentPadding, contentColor, resolveColor, resolveColor2, composerImpl, 0, 3126, 4468);
            // Ends the outer column node that was started at the top of the body.
            composerImpl.endNode();
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        // invoke returns Unit whether the body was emitted or skipped.
        return Unit.INSTANCE;
    }
}
