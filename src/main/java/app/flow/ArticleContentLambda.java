/*
 * Implements a Compose composable lambda that is called with a Composer and the changed-parameter
 * bit flags, and draws one of several UI fragments chosen by kind. Each constructor stores up to
 * three captured objects plus one boolean flag, and invoke casts them to the types its branch
 * expects, so a kind and its arguments must be paired the way the constructors pair them. Kinds 1
 * and 2 build their layout nodes by hand in the usual Compose order: start a reusable node, create
 * it on insertion or reuse it on recomposition, push the measure policy, composition locals, key
 * hash and modifier, emit the children, then end the node. Kind 1 draws a row with a leading
 * control, an icon, a label and an optional reorder icon. Kind 2 draws a card with a round avatar,
 * a title, an optional subtitle and a toggle button, and kind 3 draws a toggle button only while
 * the flag is set. Kind 0 and the default branch forward their captured values to other
 * composables.
 */
package app.flow;

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages;
import app.progress.GroupedColorResource;
import createfood.AnalyticsLogger2;
import android.content.Context;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.BackgroundModifier;
import layout.ColorFilters;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequestKt;
import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;

import S0.e4_2;
import S0.i4_2;
import layout.TextComposables;
import layout.DpValues;
import androidx.compose.foundation.layout.PaddingValues;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public final class ArticleContentLambda implements Function2 {
    /**
     * Selects the branch in invoke. Kinds 0 to 3 have their own cases, and any other value falls
     * to the default branch, including the 4 set by the first constructor.
     */
    public final int kind;
    /**
     * Main data object for the branch: a MutableInteractionSource for kind 0, the row item for
     * kind 1, the profile for kind 2, a MutableState<Boolean> toggle for kind 3, and the item for
     * the default branch.
     */
    public final Object target;
    /**
     * Second captured value: a style object for kind 0, a Function1 for kind 1 and the default
     * branch, the MutableState<Boolean> toggle for kind 2, and an argument of the click action for
     * kind 3.
     */
    public final Object callback;
    /**
     * Third captured value: kind 1 uses it as the Modifier of the reorder icon, kind 2 and the
     * default branch cast it to a Function1, and kinds 0 and 3 pass it on to other objects.
     */
    public final Object extra;
    /**
     * Read by every branch. Kind 1 passes its negation to the leading control, kind 2 adds shimmer
     * effects when it is true, kind 3 emits nothing when it is false, and kind 0 and the default
     * branch forward it unchanged.
     */
    public final boolean showShimmer;

    /**
     * Builds the default-branch lambda. Kind 4 has no case of its own, so these arguments are
     * always read by the default branch.
     */
    public ArticleContentLambda(Aj.m_2 target, Function1 callback, Function1 extra, boolean showShimmer) {
        this.kind = 4;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
        this.showShimmer = showShimmer;
    }

    /**
     * Builds the kind 1 row lambda. The Modifier is stored in extra, and invoke later reads it
     * from there as the base for the reorder icon.
     */
    public ArticleContentLambda(Xf.o target, Function1 callback, boolean showShimmer, Modifier extra) {
        this.kind = 1;
        this.target = target;
        this.callback = callback;
        this.showShimmer = showShimmer;
        this.extra = extra;
    }

    /**
     * Builds the kind 2 card lambda. The toggle state is stored in callback and the Function1 in
     * extra, which is the order the click handler reads them in.
     */
    public ArticleContentLambda(Yj.d_2 target, boolean showShimmer, MutableState callback, Function1 extra) {
        this.kind = 2;
        this.target = target;
        this.showShimmer = showShimmer;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Generic constructor, and the only way to create kinds 0 and 3. The objects must have the
     * types the chosen branch casts to, or invoke fails with a ClassCastException.
     */
    public ArticleContentLambda(boolean showShimmer, Object target, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.showShimmer = showShimmer;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Values hoisted for all branches. rowAlignment is used by kinds 1 and 2, and emptyMarker
        // lets kind 2 and the default branch tell a slot that was never remembered from one that
        // holds a value.
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        // Only kind 3 reads this. When its toggle is true the button colour keeps this value, and
        // the false branch overwrites it, so changing the value here changes only the toggled-on
        // colour.
        int colorRes = 2131102447;
        Modifier modifierCompanion = Modifier.Companion;
        Object emptyMarker = Composer.Companion.getEmpty();
        boolean showShimmer = this.showShimmer;
        Object extra = this.extra;
        Object callback = this.callback;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    int changed = ((Number) changedObj).intValue();
                    // shouldCompose is false only when bits 0 and 1 of changed equal 2, meaning no
                    // parameter changed. shouldExecute then composes if shouldCompose is true or
                    // the composer is not skipping, and otherwise the group is skipped.
                    boolean shouldCompose = (changed & 3) != 2;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                        i4_2 renderer = i4_2.a;
                        e4_2 style = (e4_2) callback;
                        MutableInteractionSource source = (MutableInteractionSource) target;
                        renderer.a(this.showShimmer, source, style, (u1.Q_2) extra, composerImpl, 114822144);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObj;
                    Composer skipped;
                    // Skips only when the changed bits under mask 0xb equal 2 and the composer
                    // reports it may skip. For example, changed = 0 on first composition gives 0,
                    // so the body always runs.
                    if ((((Number) changedObj).intValue() & 0xb) == 2 && (skipped = (Composer) composer).getSkipping()) {
                        skipped.skipToGroupEnd();
                    } else {
                        // The outer column fills the width, arranges from the top, aligns to the
                        // start and holds the single row built below.
                        Modifier columnModifier = SizeModifiers.fillMaxWidth(1.0F, modifierCompanion);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        Composer impl = (Composer) composer;
                        int columnKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        // startReusableNode opens the node's slot. A new ComposeUiNode is created
                        // only while inserting, and on recomposition the existing node is reused,
                        // so the property updates that follow must not assume a fresh node.
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        // Each setter is applied only when the node is being inserted or the
                        // stored value differs from the new one. Recompositions that produce equal
                        // policies, locals, keys or modifiers therefore do no node work.
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnPolicy)) { composer.updateRememberedValue(columnPolicy); composer.apply(columnPolicy, setMeasurePolicy); }
                        kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnLocals)) { composer.updateRememberedValue(columnLocals); composer.apply(columnLocals, setLocals); }
                        Integer keyValue = columnKey;
                        kotlin.jvm.functions.Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyValue)) { composer.updateRememberedValue(keyValue); composer.apply(keyValue, setKey); }
                        // The deactivated-node assertion is attached only at insertion, as the
                        // node's one-time init block. Reused nodes keep the one attached when they
                        // were created.
                        kotlin.jvm.functions.Function1 applyUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyUpdate; composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnMaterialized)) { composer.updateRememberedValue(columnMaterialized); composer.apply(columnMaterialized, setModifier); }
                        // The inner row fills the width with symmetric padding of 16 and 4, packs
                        // its children from the start and centres them vertically.
                        Modifier rowModifier = PaddingModifiers.symmetricPadding(SizeModifiers.fillMaxWidth(1.0F, modifierCompanion), 16, 4);
                        Arrangement.Horizontal startArrangement = Arrangement.INSTANCE.getStart();
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(startArrangement, rowAlignment, composer, 48);
                        int rowKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowPolicy)) { composer.updateRememberedValue(rowPolicy); composer.apply(rowPolicy, setMeasurePolicy); }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowLocals)) { composer.updateRememberedValue(rowLocals); composer.apply(rowLocals, setLocals); }
                        // Sets the composite key hash through a shared helper, reusing the key
                        // setter and init block captured while building the column above.
                        ComposeNodeOutlines.setKeyHash(rowKey, composer, setKey, composer, applyUpdate);
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), rowMaterialized)) { composer.updateRememberedValue(rowMaterialized); composer.apply(rowMaterialized, setModifier); }
                        Xf.o item = (Xf.o) target;
                        // The colour is read from the Android Context of the current composition
                        // and converted to a Compose Color. The same lookup is repeated for every
                        // resource colour in this class.
                        long checkColor = ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100724));
                        // The leading control receives item.d as its state, callback as its change
                        // handler and the negated flag, so a true flag passes false here.
                        H2.d_2.h(null, item.d, (Function1) callback, checkColor, 0.0F, !showShimmer, 0L, composer, 0, 81);
                        SpacerKt.Spacer(SizeModifiers.width(10, modifierCompanion), composer, 0);
                        // A nested row with no modifier groups the icon and the label, so that the
                        // weighted spacer after it separates them as one unit from the reorder
                        // icon.
                        MeasurePolicy innerRowPolicy = RowKt.rowMeasurePolicy(startArrangement, rowAlignment, composer, 48);
                        int innerRowKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap innerRowLocals = impl.getCurrentCompositionLocalMap();
                        Modifier innerRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), innerRowPolicy)) { composer.updateRememberedValue(innerRowPolicy); composer.apply(innerRowPolicy, setMeasurePolicy); }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), innerRowLocals)) { composer.updateRememberedValue(innerRowLocals); composer.apply(innerRowLocals, setLocals); }
                        ComposeNodeOutlines.setKeyHash(innerRowKey, composer, setKey, composer, applyUpdate);
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), innerRowMaterialized)) { composer.updateRememberedValue(innerRowMaterialized); composer.apply(innerRowMaterialized, setModifier); }
                        // A list of known entries read from a static field. Each entry is matched
                        // against the row by comparing its a field with item.a using equals.
                        fl.a_2 entries = sg.b0_2.f;
                        // Shows the item's own icon when a known entry matches it, otherwise the default icon.
                        iconShown: {
                            useFallback: {
                                // An empty list fails this test and goes straight to the fallback
                                // icon. A non-empty list is scanned until the first entry whose a
                                // equals item.a, so later duplicates are never checked.
                                if (entries == null || !entries.isEmpty()) {
                                    Iterator iterator = entries.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            // The iterator is exhausted with no match, so control
                                            // leaves the inner block and reaches the fallback
                                            // icon.
                                            break useFallback;
                                        }
                                    } while (!((sg.b0_2) iterator.next()).a.equals(item.a));
                                    // The two icon paths use different replace-group keys, so when
                                    // the match result changes between compositions Compose
                                    // replaces the image subtree instead of reusing the other
                                    // path's slots.
                                    impl.startReplaceGroup(407420063);
                                    Modifier iconModifier = SizeModifiers.size(modifierCompanion, 20, 24);
                                    // Match found: draws the item's own drawable resource item.c
                                    // at 20 by 24 with an empty content description.
                                    ImageKt.Image(PainterResources_androidKt.painterResource(item.c, composer, 0), "", iconModifier, null, null, 0.0F, null, composer, 440, 120);
                                    impl.endReplaceGroup();
                                    break iconShown;
                                }
                            }
                            // Fallback path, reached when the list is empty or nothing matched. It
                            // draws one fixed drawable at the same 20 by 24 size.
                            impl.startReplaceGroup(407692274);
                            Modifier iconModifier = SizeModifiers.size(modifierCompanion, 20, 24);
                            ImageKt.Image(PainterResources_androidKt.painterResource(2131231852, composer, 0), "", iconModifier, null, null, 0.0F, null, composer, 440, 120);
                            impl.endReplaceGroup();
                        }
                        SpacerKt.Spacer(SizeModifiers.width(6, modifierCompanion), composer, 0);
                        // The label style copies a shared text style and overrides the colour with
                        // a context colour and the size with 15sp.
                        TextStyle labelStyle = TextComposables.copyStyle(unnamed.TextStyles.secondary16(), ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099993)),
                                TextUnitKt.getSp(15), null, null, 0L, null, 0, 0L, null, null, 16777212);
                        TextComposables.text(item.b, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, labelStyle, composer,
                                0, 24960, 110590);
                        // Closes the nested icon-and-label row. The outer row stays open for the
                        // spacer and the reorder icon.
                        impl.endNode();
                        // Inlined weight check. With the literal 1.0 it can never throw.
                        if (!(1.0F > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // A weighted spacer with fill true takes all remaining width, which pushes
                        // the optional reorder icon to the end of the row.
                        SpacerKt.Spacer(new LayoutWeightElement(1.0F, true), composer, 0);
                        impl.startReplaceGroup(579183802);
                        // The reorder icon appears only when item.d is true. It is sized 18 on the
                        // Modifier passed in as extra, so whatever that modifier adds also applies
                        // to the icon, and it is tinted with a context colour.
                        if (item.d) {
                            Modifier reorderModifier = SizeModifiers.size(18, (Modifier) extra);
                            Painter reorderIcon = PainterResources_androidKt.painterResource(2131231850, composer, 0);
                            long reorderTint = ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131100254));
                            ImageKt.Image(reorderIcon, "Reorder", reorderModifier, null, null, 0.0F, ColorFilters.tint(reorderTint), composer, 56, 56);
                        }
                        // Closes the conditional group, then the outer row, then the column, in
                        // the reverse of the order they were opened.
                        impl.endReplaceGroup(); impl.endNode(); impl.endNode();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerObj;
                    Composer skipped;
                    if ((((Number) changedObj).intValue() & 0xb) == 2 && (skipped = (Composer) composer).getSkipping()) {
                        skipped.skipToGroupEnd();
                    } else {
                        Modifier modifier = Modifier.Companion;
                        float space8 = 8;
                        float space12 = 12;
                        // The outer column gets symmetric padding of 8 and 12 and centres its
                        // children horizontally.
                        Modifier rowModifier = PaddingModifiers.symmetricPadding(modifier, space8, space12);
                        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
                        Composer impl = (Composer) composer;
                        int columnKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        ComposeUiNode.Companion.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnPolicy)) { composer.updateRememberedValue(columnPolicy); composer.apply(columnPolicy, setMeasurePolicy); }
                        kotlin.jvm.functions.Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnLocals)) { composer.updateRememberedValue(columnLocals); composer.apply(columnLocals, setLocals); }
                        Integer keyValue = columnKey;
                        kotlin.jvm.functions.Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), keyValue)) { composer.updateRememberedValue(keyValue); composer.apply(keyValue, setKey); }
                        kotlin.jvm.functions.Function1 applyUpdate = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        if (composer.getInserting()) { kotlin.jvm.functions.Function1 initBlock = applyUpdate; composer.<Unit, ComposeUiNode>apply(Unit.INSTANCE, (initNode, initUnit) -> { initBlock.invoke(initNode); return Unit.INSTANCE; }); }
                        kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), columnMaterialized)) { composer.updateRememberedValue(columnMaterialized); composer.apply(columnMaterialized, setModifier); }
                        // The avatar box is a 56 square, clipped to a circle, filled with a
                        // context colour, and centres its content.
                        float avatarSize = 56;
                        Modifier avatarModifier = SizeModifiers.size(avatarSize, modifier);
                        RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                        Modifier boxModifier = BackgroundModifier.background(ClipKt.clip(avatarModifier, shape), ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131102449)), RectangleShapeKt.getRectangleShape());
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                        int boxKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocals = impl.getCurrentCompositionLocalMap();
                        Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), boxPolicy)) { composer.updateRememberedValue(boxPolicy); composer.apply(boxPolicy, setMeasurePolicy); }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), boxLocals)) { composer.updateRememberedValue(boxLocals); composer.apply(boxLocals, setLocals); }
                        ComposeNodeOutlines.setKeyHash(boxKey, composer, setKey, composer, applyUpdate);
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), boxMaterialized)) { composer.updateRememberedValue(boxMaterialized); composer.apply(boxMaterialized, setModifier); }
                        // Profile fields used below: e is the image URL, c the title, which also
                        // serves as the image's content description, b the subtitle, and g the
                        // badge flag.
                        Yj.d_2 profile = (Yj.d_2) target;
                        String imageUrl = profile.e;
                        // A non-empty URL loads the image through Coil, and an empty string shows
                        // a local drawable. The two paths use distinct group keys, so switching
                        // between them replaces the subtree.
                        if (imageUrl.length() > 0) {
                            impl.startReplaceGroup(-1257032659);
                            // The Coil request is built from the composition's Context with the
                            // URL as its data, and the same drawable id fills all three
                            // placeholder slots.
                            coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder((Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                            requestBuilder.data(imageUrl);
                            coil.request.ImageRequest request = ImageRequestKt.withPlaceholders(requestBuilder, 2131233649,
                                    2131233649, 2131233649, true);
                            ContentScale contentScale = ContentScale.Companion.getCrop();
                            // This inner group wraps the conditional shimmer call. Because that
                            // call is composable, its slots then exist only while the flag is
                            // true, without shifting the slots that follow.
                            impl.startReplaceGroup(1760589304);
                            Modifier imageModifier = ClipKt.clip(SizeModifiers.size(avatarSize, modifier), shape);
                            // With the flag set, a circular shimmer is layered over the image,
                            // which is already clipped to the same shape.
                            if (showShimmer) {
                                imageModifier = imageModifier.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, shape, null, composer, 0, 2));
                            }
                            impl.endReplaceGroup();
                            // Crop scaling fills the 56 circle. profile.c is passed as the
                            // accessibility description.
                            AsyncImages.asyncImage(request, profile.c, imageModifier, contentScale, null, composer, 1572872, 4024);
                            impl.endReplaceGroup();
                        } else {
                            impl.startReplaceGroup(-1256108208);
                            Painter placeholderIcon = PainterResources_androidKt.painterResource(2131232679, composer, 0);
                            impl.startReplaceGroup(1760604312);
                            // The local drawable is sized to 56 but not clipped here. The clip on
                            // the surrounding box still bounds what it draws.
                            Modifier imageModifier = SizeModifiers.size(avatarSize, modifier);
                            if (showShimmer) {
                                imageModifier = imageModifier.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, shape, null, composer, 0, 2));
                            }
                            impl.endReplaceGroup();
                            ImageKt.Image(placeholderIcon, null, imageModifier, null, null, 0.0F, null, composer, 56, 120);
                            impl.endReplaceGroup();
                        }
                        Kk.f_2.p(space8, composer, impl, modifier, true);
                        float space4 = 4;
                        // The title row is padded by 4, arranges its children from the centre and
                        // aligns them vertically to the centre.
                        Modifier titleRowModifier = PaddingModifiers.padding(modifier, space4, 0.0F, 2);
                        M0.k_2 arrangement = Arrangement.INSTANCE.getCenter();
                        MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement, rowAlignment, composer, 54);
                        int titleRowKey = Long.hashCode(impl.getCompositeKeyHashCode());
                        CompositionLocalMap titleRowLocals = impl.getCurrentCompositionLocalMap();
                        Modifier titleRowMaterialized = ComposedModifierKt.materializeModifier(composer, titleRowModifier);
                        impl.startReusableNode();
                        if (impl.getInserting()) {
                            impl.createNode(nodeFactory);
                        } else {
                            impl.useNode();
                        }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), titleRowPolicy)) { composer.updateRememberedValue(titleRowPolicy); composer.apply(titleRowPolicy, setMeasurePolicy); }
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), titleRowLocals)) { composer.updateRememberedValue(titleRowLocals); composer.apply(titleRowLocals, setLocals); }
                        ComposeNodeOutlines.setKeyHash(titleRowKey, composer, setKey, composer, applyUpdate);
                        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), titleRowMaterialized)) { composer.updateRememberedValue(titleRowMaterialized); composer.apply(titleRowMaterialized, setModifier); }
                        impl.startReplaceGroup(1760623172);
                        if (!(1.0F > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
                        }
                        // A weight with fill false lets the title take at most the width left
                        // after the badge, so a long title cannot push the badge out of the row.
                        Modifier titleModifier = new LayoutWeightElement(1.0F, false);
                        // Shimmer for the title is added inside its own replace group for the same
                        // slot-stability reason as for the avatar.
                        if (showShimmer) {
                            titleModifier = titleModifier.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, null, null, composer, 0, 3));
                        }
                        impl.endReplaceGroup();
                        TextStyle baseTitleStyle = unnamed.TextStyles.primary13LineHeight();
                        long titleFontSize = app.notifications4.E.e(composer, 14);
                        TextStyle titleStyle = TextComposables.copyStyle(baseTitleStyle, ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131099869)), titleFontSize, null, null, 0L, null, 3, 0L, null, null,
                                16744444);
                        // The title text shows profile.c in a style whose colour comes from a
                        // context colour.
                        TextComposables.text(profile.c, titleModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer,
                                0, 24960, 110588);
                        impl.startReplaceGroup(1760641008);
                        // The badge appears only when profile.g is true: a 4-wide spacer, then a
                        // 12 square image.
                        if (profile.g) {
                            SpacerKt.Spacer(SizeModifiers.width(space4, modifier), composer, 0);
                            Modifier badgeModifier = SizeModifiers.size(space12, modifier);
                            ImageKt.Image(PainterResources_androidKt.painterResource(2131233644, composer, 0), "", badgeModifier, null, null, 0.0F, null, composer, 440, 120);
                        }
                        impl.endReplaceGroup();
                        impl.endNode();
                        SpacerKt.Spacer(SizeModifiers.height(2, modifier), composer, 0);
                        String subtitle = profile.b;
                        // The subtitle row is drawn only when profile.b is non-empty and differs
                        // from the title. If b is empty, or equals c, the else branch runs
                        // instead, so the same text is never shown twice.
                        if (subtitle.length() > 0 && !subtitle.equals(profile.c)) {
                            impl.startReplaceGroup(1031998277);
                            MeasurePolicy subtitleRowPolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composer, 6);
                            int subtitleRowKey = Long.hashCode(impl.getCompositeKeyHashCode());
                            CompositionLocalMap subtitleRowLocals = impl.getCurrentCompositionLocalMap();
                            Modifier subtitleRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            impl.startReusableNode();
                            if (impl.getInserting()) {
                                impl.createNode(nodeFactory);
                            } else {
                                impl.useNode();
                            }
                            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), subtitleRowPolicy)) { composer.updateRememberedValue(subtitleRowPolicy); composer.apply(subtitleRowPolicy, setMeasurePolicy); }
                            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), subtitleRowLocals)) { composer.updateRememberedValue(subtitleRowLocals); composer.apply(subtitleRowLocals, setLocals); }
                            ComposeNodeOutlines.setKeyHash(subtitleRowKey, composer, setKey, composer, applyUpdate);
                            if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), subtitleRowMaterialized)) { composer.updateRememberedValue(subtitleRowMaterialized); composer.apply(subtitleRowMaterialized, setModifier); }
                            impl.startReplaceGroup(1760662956);
                            Modifier subtitleModifier;
                            // Here the shimmer modifier replaces the base modifier instead of
                            // being chained to it. The base is Modifier.Companion, so nothing is
                            // lost.
                            if (showShimmer) {
                                subtitleModifier = ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, null, null, composer, 0, 3);
                            } else {
                                subtitleModifier = modifier;
                            }
                            impl.endReplaceGroup();
                            TextStyle subtitleStyle = TextComposables.copyStyle(unnamed.TextStyles.secondary12(), ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131102497)), app.notifications4.E.e(composer, 12), null, null,
                                    0L, null, 3, 0L, null, null, 16744444);
                            TextComposables.text(profile.b, subtitleModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, subtitleStyle,
                                    composer, 0, 24960, 110588);
                            // Closes the subtitle row, then the replace group that surrounds it.
                            impl.endNode();
                            impl.endReplaceGroup();
                        } else {
                            impl.startReplaceGroup(1032760815);
                            Rd.O_2.z(14, composer, impl, modifier, false);
                        }
                        SpacerKt.Spacer(SizeModifiers.height(space12, modifier), composer, 0);
                        impl.startReplaceGroup(-2044885065);
                        // The button is 100 wide and 32 high. With the flag set it also gets a
                        // shimmer effect with rounded corners built from 50.
                        Modifier buttonWidthModifier = SizeModifiers.width(100, modifier);
                        float buttonHeight = 32;
                        Modifier buttonSizeModifier = SizeModifiers.height(buttonHeight, buttonWidthModifier);
                        Modifier buttonModifier = showShimmer
                                ? buttonSizeModifier.then(ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, DpValues.roundedShape(50), null, composer, 0,
                                2)) : buttonSizeModifier;
                        impl.endReplaceGroup();
                        // The toggle state is read for the label, the container colour and the
                        // text colour. True selects one string and one set of colours, and false
                        // selects the other.
                        MutableState toggledState = (MutableState) callback;
                        String buttonText = ((Boolean) toggledState.getValue()).booleanValue()
                                ? Rd.O_2.k(impl, -2044878758, 2132087832, composer, false)
                                : Rd.O_2.k(impl, -2044876297, 2132087831, composer, false);
                        TextStyle buttonStyle = TextComposables.copyStyle(unnamed.TextStyles.primary18(), 0L, TextUnitKt.getSp(14), null, null, 0L,
                                null, 0, 0L, null, null, 16777213);
                        int groupKey;
                        int colorId;
                        // Each state also picks its own group key for the colour lookup, so the
                        // two colour resources live in separate groups across recompositions.
                        if ((Boolean) toggledState.getValue()) {
                            groupKey = -2044862720;
                            colorId = 2131102444;
                        } else {
                            groupKey = -2044860799;
                            colorId = 2131102447;
                        }
                        long stateColor = Kk.f_2.b(impl, groupKey, colorId, composer, false);
                        long baseColor = ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131102443));
                        long textColor = ((Boolean) toggledState.getValue()).booleanValue()
                                ? Kk.f_2.b(impl, -2044854355, 2131099869, composer, false)
                                : Kk.f_2.b(impl, -2044853050, 2131099868, composer, false);
                        long extraColor = ColorKt.Color(((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getColor(2131102469));
                        PaddingValues contentPadding = DpValues.paddingValues(space12, 0.0F, 2);
                        impl.startReplaceGroup(-2044869740);
                        // The non-short-circuit | makes both changed() calls run on every
                        // composition. Compose records each call in the slot table, so skipping
                        // the second would shift later slots.
                        boolean stateChanged = impl.changed(toggledState);
                        Function1 onToggle = (Function1) extra;
                        boolean invalid = stateChanged | impl.changed(onToggle);
                        Object remembered = impl.rememberedValue();
                        // The click handler is rebuilt only when the toggle state or the Function1
                        // changed, or on first composition while the slot still holds the empty
                        // marker. Otherwise the remembered instance is reused, so the button sees
                        // a stable lambda.
                        if (invalid || remembered == emptyMarker) {
                            remembered = new Fe.U_2(onToggle, toggledState, 10);
                            impl.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        impl.endReplaceGroup();
                        C7.d_2.w(buttonText, onClick, null, buttonModifier, null, null, null, buttonStyle, null, textColor, true, buttonHeight, 0L, contentPadding, stateColor, baseColor, extraColor,
                                composer, 0, 3126, 4468);
                        impl.endNode();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerObj;
                    Composer skipped;
                    if ((((Number) changedObj).intValue() & 0xb) == 2 && (skipped = (Composer) composer).getSkipping()) {
                        skipped.skipToGroupEnd();
                    } else if (showShimmer) {
                        // A 44-high button whose label, container colour and text colour all
                        // follow the toggle state held in target.
                        Modifier buttonModifier = SizeModifiers.height(44, modifierCompanion);
                        State toggled = (MutableState) target;
                        Composer textComposer;
                        int groupKey;
                        int stringRes;
                        // Each state uses its own group key for the string lookup, so after a
                        // toggle the group is replaced instead of reusing the other string's
                        // slots.
                        if ((Boolean) toggled.getValue()) {
                            textComposer = (Composer) composer;
                            groupKey = -1075718311;
                            stringRes = 2132087683;
                        } else {
                            textComposer = (Composer) composer;
                            groupKey = -1075716967;
                            stringRes = 2132087851;
                        }
                        String buttonText = AnalyticsLogger2.stringInGroup(textComposer, groupKey, stringRes, textComposer, false);
                        TextStyle buttonStyle = unnamed.TextStyles.primary16();
                        Composer colorComposer;
                        int colorGroupKey;
                        // When the toggle is true, colorRes keeps the value assigned at the top of
                        // invoke. Only the false branch assigns a different resource.
                        if ((Boolean) toggled.getValue()) {
                            colorComposer = (Composer) composer;
                            colorGroupKey = -1075711444;
                        } else {
                            colorComposer = (Composer) composer;
                            colorGroupKey = -1075709493;
                            colorRes = 2131102454;
                        }
                        long buttonColor = GroupedColorResource.colorResourceInGroup(colorComposer, colorGroupKey, colorRes);
                        long textColor;
                        // The text colours are the reverse of kind 2's: true takes the resource
                        // that kind 2 uses for false, and false takes the one kind 2 uses for
                        // true.
                        if ((Boolean) toggled.getValue()) {
                            Composer textColorComposer = (Composer) composer;
                            textColor = GroupedColorResource.colorResourceInGroup(textColorComposer, -1075705839, 2131099868);
                        } else {
                            Composer textColorComposer = (Composer) composer;
                            textColor = GroupedColorResource.colorResourceInGroup(textColorComposer, -1075704744, 2131099869);
                        }
                        PaddingValues contentPadding = DpValues.paddingValues(24, 0.0F, 2);
                        // The click action is built from callback, extra and the toggle state. The
                        // button receives the chosen label, style, colours and a content padding
                        // built from 24.
                        C7.d_2.w(buttonText, new Zh.B_2((ej.p_2) callback, (Mi.e_2) extra, toggled, false, 14), null, buttonModifier, null, null, null, buttonStyle,
                                null, textColor, false, 33, 0L, contentPadding, buttonColor, 0L, 0L, composer, 3072, 3120, 103796);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    Composer skipped;
                    if ((((Number) changedObj).intValue() & 0xb) == 2 && (skipped = (Composer) composer).getSkipping()) {
                        skipped.skipToGroupEnd();
                    } else {
                        // Default branch, reached for kind 4 and for any kind outside 0 to 3. It
                        // reads the item and its d field for the helper call below.
                        Aj.m_2 item = (Aj.m_2) target;
                        Dj.a_2 itemData = item.d;
                        Composer impl = (Composer) composer;
                        // Remembers a wrapper around callback that is rebuilt only when callback
                        // changes or on first composition, so the helper receives the same
                        // function instance across recompositions.
                        impl.startReplaceGroup(-872168049);
                        Function1 onSelect = (Function1) callback;
                        boolean callbackChanged = impl.changed(onSelect);
                        Object remembered = impl.rememberedValue();
                        if (callbackChanged || remembered == emptyMarker) {
                            remembered = new Rd.l_2(onSelect, 7);
                            impl.updateRememberedValue(remembered);
                        }
                        Function1 wrapped = (Function1) remembered;
                        impl.endReplaceGroup();
                        // The flag is passed to the helper unchanged, together with the item, its
                        // d field, the remembered wrapper and extra.
                        boolean enabled = this.showShimmer;
                        H2.d_2.r(item, itemData, wrapped, (Function1) extra, enabled, impl, 518);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
