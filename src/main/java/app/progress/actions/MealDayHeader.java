/*
 * Draws a rounded card as one Compose column: a top row with an icon, a counter, a centred date
 * and the user's avatar, then a thin divider, and, when both a daily record and a user are
 * present, the plan cards, another divider and, for premium users, a badge. The values come from
 * fields captured in the constructor, and the states are read during composition, so a change to
 * them recomposes the card. The card reports size changes through a callback built from
 * $heightState, and that state's int value is handed to the plan cards. After the column is
 * closed, $tapTransition is invoked with the current Android view.
 */
package app.progress.actions;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages;
import app.notifications4.DateUtils;
import app.notifications4.FontSizes;
import app.notifications4.FoodTextKt;
import app.ui.compose2.UiHelpersKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.TextAligns;
import layout.TextComposables;
import layout.BackgroundModifier;
import layout.DpValues;
import layout.ColorFilters;
import layout.Fonts;

import android.content.Context;

import callbacks.IntStateCallback;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;

import createfood.AnalyticsLogger2;

import nodes.NodeGroups;

import strings.StringResources;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.ZIndexModifierKt;

/**
 * Compose calls invoke with a Composer and a changed-flags int; $userState and $recordState may be
 * null and are then treated as holding nothing.
 */
public final class MealDayHeader implements Function2 {
    public final Context $context;
    public final ComposeParams $params;
    /**
     * Used below as a painter resource id for the leading icon of the top row, not as a colour
     * value.
     */
    public final int $primaryColor;
    public final ProgressClickHandler $tapTransition;
    public final float $topPadding;
    public final MutableState $userState;
    public final Modifier $modifier;
    /**
     * Passed into the remembered size callback and read as an int for the plan cards.
     */
    public final MutableIntState $heightState;
    /**
     * Its int value is shown as text next to the leading icon.
     */
    public final MutableIntState $countState;
    public final MutableState $recordState;

    public MealDayHeader(float topPadding, int primaryColor, ProgressClickHandler tapTransition, MutableState userState, MutableState recordState, MutableIntState heightState, MutableIntState countState, Context context, ComposeParams params, Modifier modifier) {
        this.$modifier = modifier;
        this.$tapTransition = tapTransition;
        this.$heightState = heightState;
        this.$userState = userState;
        this.$recordState = recordState;
        this.$topPadding = topPadding;
        this.$context = context;
        this.$params = params;
        this.$primaryColor = primaryColor;
        this.$countState = countState;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        Composer $composer = (Composer) obj;
        Composer composerimpl;
        // The body is skipped only when the changed flags masked with 11 equal 2 and the composer
        // reports it may skip; for example arg 2 gives 2 & 11 = 2 and can skip, while arg 3 gives
        // 3 and forces the body to run.
        if ((((Number) arg).intValue() & 11) == 2 && (composerimpl = (Composer) $composer).getSkipping()) {
            composerimpl.skipToGroupEnd();
        } else {
            Composer $composer2 = (Composer) $composer;
            // The empty-marker check means an IntStateCallback is created on the first composition
            // only and the same instance is reused afterwards, so onSizeChanged is not handed a
            // new function on every recomposition.
            $composer2.startReplaceGroup(-1972305544);
            Object objV = $composer2.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (objV == emptyMarker) {
                objV = new IntStateCallback(this.$heightState, 4);
                $composer2.updateRememberedValue(objV);
            }
            Function1 onPositioned = (Function1) objV;
            $composer2.endReplaceGroup();
            // Size changes of the incoming modifier are reported to the remembered callback, which
            // was built from $heightState with the argument 4.
            Modifier positionedModifier = OnRemeasuredModifierKt.onSizeChanged(this.$modifier, onPositioned);
            float f = 16;
            // The positioned modifier is first wrapped by r1.i_2.m with a 16-unit rounded shape
            // and one colour resource, then given a background in a second colour resource with
            // the same 16-unit shape, so both layers share the corners.
            Modifier cardModifier = BackgroundModifier.background(r1.i_2.m(positionedModifier, 6, DpValues.roundedShape(f), 0L, UiHelpersKt.colorRes($composer2, 2131099872), 8), UiHelpersKt.colorRes($composer2, 2131100407), DpValues.roundedShape(f));
            float f2 = 15;
            // f2 = 15 is given in the first and third positions and 0 in the second and fourth;
            // the same 15 is reused below for the row spacing and the gap after the plan cards.
            Modifier $this$MealDayHeader_u24lambda_u249 = PaddingModifiers.padding(cardModifier, f2, 0.0f, f2, 0.0f, 10);
            Alignment.Horizontal vertical = Alignment.Companion.getCenterHorizontally();
            // The column centres its children horizontally and stacks them from the top.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), vertical, $composer2, 48);
            int keyHash = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier($composer2, $this$MealDayHeader_u24lambda_u249);
            ComposeUiNode.Companion.getClass();
            kotlin.jvm.functions.Function0 composeNodeFactory = ComposeUiNode.Companion.getConstructor();
            // This is the inlined form of a Compose layout node: a new node is created while
            // inserting and the existing one is reused otherwise, then measure policy, composition
            // locals, key hash and modifier are each applied only when inserting or when the
            // remembered value differs, which avoids resetting them on every recomposition. This
            // node start is matched by the endNode after the plan-card branch.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(composeNodeFactory);
            } else {
                $composer2.useNode();
            }
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), columnPolicy)) { $composer2.updateRememberedValue(columnPolicy); $composer2.apply(columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), localMap)) { $composer2.updateRememberedValue(localMap); $composer2.apply(localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            Integer numValueOf = Integer.valueOf(keyHash);
            kotlin.jvm.functions.Function2 composeNodeSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), numValueOf)) { $composer2.updateRememberedValue(numValueOf); $composer2.apply(numValueOf, composeNodeSetter); }
            kotlin.jvm.functions.Function1 composeApplier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            // Only for a freshly created node, the deactivated-node assertion is run once on it
            // through apply.
            if ($composer2.getInserting()) { kotlin.jvm.functions.Function1 initBlock = composeApplier; $composer2.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
            kotlin.jvm.functions.Function2 composeNodeSetter2 = ComposeUiNode.Companion.getSetModifier();
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), columnModifier)) { $composer2.updateRememberedValue(columnModifier); $composer2.apply(columnModifier, composeNodeSetter2); }
            // This group is closed on both branches of the record and user check below: by the
            // second endReplaceGroup on the plan-card path, and by the single one in the else
            // branch.
            $composer2.startReplaceGroup(549009724);
            MutableState mutableState = this.$userState;
            // A missing state, a missing user or a null picture URL all end in an empty string, so
            // pictureUrl is never null when it reaches the image request.
            User user = mutableState != null ? (User) mutableState.getValue() : null;
            String pictureUrl = user != null ? user.getPictureURL() : null;
            if (pictureUrl == null) {
                pictureUrl = "";
            }
            MutableState state = this.$recordState;
            DailyRecord dailyRecord = state != null ? (DailyRecord) state.getValue() : null;
            Date realRegistrationDate = dailyRecord != null ? dailyRecord.getRealRegistrationDate() : null;
            String dateText = null;
            // Calendar fields 2, 5 and 7 are MONTH (zero-based), DAY_OF_MONTH and DAY_OF_WEEK; the
            // month and weekday numbers go to DateUtils with the context, and each returned name
            // is passed through FoodTextKt.capitalize.
            if (realRegistrationDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(realRegistrationDate);
                String displayMonthShort = FoodTextKt.capitalize(DateUtils.monthName(calendar.get(2), this.$context));
                int day = calendar.get(5);
                String dayOfWeek = FoodTextKt.capitalize(DateUtils.dayOfWeekName(calendar.get(7), this.$context));
                // The text takes the form weekday, comma, month, space, day; for weekday name W,
                // month name M and day 5 this yields "W, M 5". With no record or no registration
                // date it stays null.
                dateText = (dayOfWeek + ", " + displayMonthShort) + " " + day;
            }
            Modifier modifierCompanion = Modifier.Companion;
            // The row modifier is built from the companion modifier, the 15 spacing and full width
            // 1.0f.
            Modifier rowModifier = AppUtilsKt.spacerThenFillMaxWidth(modifierCompanion, f2, $composer2, modifierCompanion, 1.0f);
            Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            // The row centres its children vertically and packs them from the start; the same
            // arrangement and alignment objects are reused for the premium badge row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, rowAlignment, $composer2, 48);
            int keyHash2 = Long.hashCode($composer2.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier($composer2, rowModifier);
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(composeNodeFactory);
            } else {
                $composer2.useNode();
            }
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), rowPolicy)) { $composer2.updateRememberedValue(rowPolicy); $composer2.apply(rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), localMap2)) { $composer2.updateRememberedValue(localMap2); $composer2.apply(localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
            // The row's key hash goes through AnalyticsLogger2.setCompositeKeyHash together with
            // the key-hash setter and the deactivated-node assertion captured for the column, in
            // place of the inline checks used there.
            AnalyticsLogger2.setCompositeKeyHash(keyHash2, $composer2, composeNodeSetter, $composer2, composeApplier);
            if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), rowMaterialized)) { $composer2.updateRememberedValue(rowMaterialized); $composer2.apply(rowMaterialized, composeNodeSetter2); }
            float f4 = 20;
            // The icon is first sized 20 and then given height 12.
            Modifier iconModifier = SizeModifiers.height(12, SizeModifiers.size(f4, modifierCompanion));
            // The int field $primaryColor is used as the painter resource id here, with an empty
            // content description.
            ImageKt.Image(PainterResources_androidKt.painterResource(this.$primaryColor, $composer2, 0), "", iconModifier, null, null, 0.0f, null, $composer2, 440, 120);
            SpacerKt.Spacer(SizeModifiers.width(5, modifierCompanion), $composer2, 0);
            // Reading $countState during composition ties this text to that state, so a new count
            // recomposes the card; it is shown at 11 sp.
            TextComposables.text(String.valueOf(this.$countState.getIntValue()), null, UiHelpersKt.colorRes($composer2, 2131099993), null, TextUnitKt.getSp(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 24576, 0, 262122);
            // Two spacers of equal weight 1 sit on either side of the date, so the leftover width
            // is split evenly and the date lands midway between the counter and the avatar.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), $composer2, 0);
            // Replacing null with an empty string keeps the date Text in the row even without a
            // record, so the two weighted spacers and the avatar keep their slots and positions.
            if (dateText == null) {
                dateText = "";
            }
            TextComposables.text(dateText, null, UiHelpersKt.colorRes($composer2, 2131099993), null, TextUnitKt.getSp(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 24576, 0, 262122);
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0f, true), $composer2, 0);
            // The Coil request uses the context from LocalContext, loads pictureUrl, disables
            // hardware bitmaps and enables crossfade.
            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder((Context) $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            requestBuilder.data(pictureUrl);
            requestBuilder.allowHardware(false);
            requestBuilder.crossfade(true);
            coil.request.ImageRequest imageRequest = requestBuilder.build();
            String description = StringResources.stringFromRes($composer2, 2132083867);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            // The avatar is 25 units square, clipped to a rounded shape built with 100, raised
            // with zIndex 5, cropped to fill, and given a painter resource as placeholder and a
            // string resource as its description.
            AsyncImages.asyncImageWithPainters(imageRequest, description, ZIndexModifierKt.zIndex(ClipKt.clip(SizeModifiers.size(25, modifierCompanion), DpValues.roundedShape(100)), 5.0f), null, PainterResources_androidKt.painterResource(2131232112, $composer2, 0), null, null, null, contentScale, $composer2, 32776, 6, 64488);
            // Called with the composer, true, the companion modifier and the 15 spacing before the
            // divider is drawn under the top row.
            AppUtilsKt.endNodeThenSpacer($composer2, true, modifierCompanion, f2, $composer2);
            // f5 = 0.5 is passed as both the height and the thickness of each divider, and later
            // as the badge border width.
            float f5 = (float) 0.5;
            app.flow.TopAppBarFactory.divider(SizeModifiers.height(f5, modifierCompanion), f5, UiHelpersKt.colorRes($composer2, 2131102424), $composer2, 54, 0);
            MutableState recordState = this.$recordState;
            MutableState userState = this.$userState;
            DailyRecord dailyRecord2;
            User user2;
            // The plan cards and everything after them need a non-null record state holding a
            // record and a non-null user state holding a user; if any of the four is null, only
            // the else branch runs and the card ends after the first divider.
            if (recordState != null && (dailyRecord2 = (DailyRecord) recordState.getValue()) != null && userState != null
                    && (user2 = (User) userState.getValue()) != null) {
                // The current int of $heightState is read here, so the plan cards are recomposed
                // when that state changes; $topPadding and $params are passed through.
                PlanCardsUi.PlanCards(dailyRecord2, user2, this.$heightState.getIntValue(), this.$topPadding, this.$params, $composer2, 32768);
                SpacerKt.Spacer(SizeModifiers.height(f2, modifierCompanion), $composer2, 0);
                app.flow.TopAppBarFactory.divider(SizeModifiers.height(f5, modifierCompanion), f5, UiHelpersKt.colorRes($composer2, 2131102424), $composer2, 54, 0);
                SpacerKt.Spacer(SizeModifiers.height(f4, modifierCompanion), $composer2, 0);
                // The premium badge sits in its own replace group, so adding or removing it does
                // not shift the slots of the content around it.
                $composer2.startReplaceGroup(17819638);
                // The user is read again from the state rather than reusing user2; only a non-null
                // premium user gets the badge.
                User user3 = (User) userState.getValue();
                if (user3 != null && user3.isPremium()) {
                    // Premium badge: icon followed by a bordered "PREMIUM" label
                    MeasurePolicy badgeRowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, rowAlignment, $composer2, 48);
                    int keyHash3 = Long.hashCode($composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = $composer2.getCurrentCompositionLocalMap();
                    Modifier badgeRowModifier = ComposedModifierKt.materializeModifier($composer2, modifierCompanion);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(composeNodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), badgeRowPolicy)) { $composer2.updateRememberedValue(badgeRowPolicy); $composer2.apply(badgeRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), localMap3)) { $composer2.updateRememberedValue(localMap3); $composer2.apply(localMap3, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    AnalyticsLogger2.setCompositeKeyHash(keyHash3, $composer2, composeNodeSetter, $composer2, composeApplier);
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), badgeRowModifier)) { $composer2.updateRememberedValue(badgeRowModifier); $composer2.apply(badgeRowModifier, composeNodeSetter2); }
                    // The badge icon is 44 wide and 11 high and tinted with a colour resource.
                    Modifier badgeIconModifier = SizeModifiers.height(11, SizeModifiers.width(44, modifierCompanion));
                    Painter badgeIcon = PainterResources_androidKt.painterResource(2131232187, $composer2, 0);
                    long tint = UiHelpersKt.colorRes($composer2, 2131099993);
                    ImageKt.Image(badgeIcon, "", badgeIconModifier, null, null, 0.0f, ColorFilters.tint(tint), $composer2, 440, 56);
                    float f6 = 4;
                    SpacerKt.Spacer(SizeModifiers.width(f6, modifierCompanion), $composer2, 0);
                    Alignment.Vertical innerAlignment = Alignment.Companion.getTop();
                    // The inner row aligns its children to the top and holds only the bordered
                    // label box.
                    MeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, innerAlignment, $composer2, 0);
                    int keyHash4 = Long.hashCode($composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap4 = $composer2.getCurrentCompositionLocalMap();
                    Modifier innerRowModifier = ComposedModifierKt.materializeModifier($composer2, modifierCompanion);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(composeNodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), innerRowPolicy)) { $composer2.updateRememberedValue(innerRowPolicy); $composer2.apply(innerRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), localMap4)) { $composer2.updateRememberedValue(localMap4); $composer2.apply(localMap4, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    AnalyticsLogger2.setCompositeKeyHash(keyHash4, $composer2, composeNodeSetter, $composer2, composeApplier);
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), innerRowModifier)) { $composer2.updateRememberedValue(innerRowModifier); $composer2.apply(innerRowModifier, composeNodeSetter2); }
                    long badgeBackground = UiHelpersKt.colorRes($composer2, 2131102777);
                    float f7 = 3;
                    // The background is applied first and the border second, both with 3-unit
                    // rounded corners and a 0.5 border width, so the outline follows the filled
                    // area.
                    Modifier badgeModifier = BackgroundModifier.border(BackgroundModifier.background(modifierCompanion, badgeBackground, DpValues.roundedShape(f7)), f5, UiHelpersKt.colorRes($composer2, 2131102785), DpValues.roundedShape(f7));
                    // The label box centres its content horizontally.
                    MeasurePolicy badgePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), innerAlignment, $composer2, 6);
                    int keyHash5 = Long.hashCode($composer2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap5 = $composer2.getCurrentCompositionLocalMap();
                    Modifier badgeMaterialized = ComposedModifierKt.materializeModifier($composer2, badgeModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(composeNodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), badgePolicy)) { $composer2.updateRememberedValue(badgePolicy); $composer2.apply(badgePolicy, ComposeUiNode.Companion.getSetMeasurePolicy()); }
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), localMap5)) { $composer2.updateRememberedValue(localMap5); $composer2.apply(localMap5, ComposeUiNode.Companion.getSetResolvedCompositionLocals()); }
                    AnalyticsLogger2.setCompositeKeyHash(keyHash5, $composer2, composeNodeSetter, $composer2, composeApplier);
                    if ($composer2.getInserting() || !java.util.Objects.equals($composer2.rememberedValue(), badgeMaterialized)) { $composer2.updateRememberedValue(badgeMaterialized); $composer2.apply(badgeMaterialized, composeNodeSetter2); }
                    // The label gets the 4 spacing as padding; FontSizes.fontSize is called with 8
                    // for its size.
                    Modifier labelModifier = PaddingModifiers.padding(modifierCompanion, f6, 0.0f, 2);
                    long labelSize = FontSizes.fontSize($composer2, 8);
                    TextComposables.text("PREMIUM", labelModifier, UiHelpersKt.colorRes($composer2, 2131102787), null, labelSize, null, FontFamilyKt.FontFamily(Fonts.font(2131296269)), 0L, null, TextAligns.of(3), 0L, 0, false, 0, 0, null, null, $composer2, 54, 0, 260968);
                    // Three nodes were opened in this branch (badge row, inner row and bordered
                    // box), and endNodes receives three true flags.
                    NodeGroups.endNodes($composer2, true, true, true);
                    SpacerKt.Spacer(SizeModifiers.height(f4, modifierCompanion), $composer2, 0);
                }
                // The first call closes the premium group, the second closes the group opened
                // before the user and record reads.
                $composer2.endReplaceGroup();
                $composer2.endReplaceGroup();
            } else {
                // Only the outer replace group was opened on this path, so a single end keeps the
                // groups balanced.
                $composer2.endReplaceGroup();
            }
            // Closes the column node started before the top row.
            $composer2.endNode();
            Object view = $composer2.consume(AndroidCompositionLocals_androidKt.getLocalView());
            // Runs on every composition that is not skipped, after the column is complete, with
            // the view taken from LocalView.
            this.$tapTransition.invoke(view);
        }
        return Unit.INSTANCE;
    }
}
