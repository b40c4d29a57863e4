/*
 * Renders one row of a lazy post list. invoke receives the item scope, the index, the composer and
 * the flags, then emits a column holding the post at that index, passed to v_2.j with a comment
 * count taken from $counts when one is present. After the post, the same index decides whether an
 * extra block from $emptyContent or a promo row from the groups or people content follows. All
 * content and callbacks are captured once in the constructor and read on every call, so one
 * instance serves every index.
 */
package app.feed2;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import app.ui.OverlayMode;
import createfood.AnalyticsLogger2;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SizeModifiers;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.ComposedModifierKt;

import node.ComposeNodeApplier;

import bundle.BundleFactory;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

public final class GroupedListContent implements Function4 {
        /**
         * Posts indexed by the lazy list; each entry is cast to FeedPostListItem when it is read.
         */
        public final List $posts;
        /**
         * Maps a post's profileId to a count that replaces the item's own numComments when
         * present.
         */
        public final Map $counts;
        public final String $label;
        public final SharedTransitionScope $state;
        public final AnimatedContentScope $colors;
        public final Function0 $onClick;
        public final Function1 $headerContent;
        public final Function1 $footerContent;
        public final Function2 $subtitle;
        public final Function1 $actions;
        public final Function1 $onExpand;
        public final Function1 $onCollapse;
        public final Function1 $onItemAction;
        public final Function2 $expanded;
        public final String $headerLabel;
        public final OverlayMode $headerIcon;
        public final Function2 $emptyContent;
        public final Function2 $groupsContent;
        /**
         * Used when the preferred promo content for a slot is null; the selection chain in invoke
         * tries it in a fixed order.
         */
        public final Function2 $groupsFallback;
        public final Function2 $peopleContent;
        public final Function2 $peopleFallback;
        /**
         * Decides whether the first promo slot prefers groups; later slots alternate starting from
         * this value.
         */
        public final boolean $showMenu;

        public GroupedListContent(
                List $posts,
                Map $counts,
                String $label,
                SharedTransitionScope $state,
                AnimatedContentScope $colors,
                Function0 $onClick,
                Function1 $headerContent,
                Function1 $footerContent,
                Function2 $subtitle,
                Function1 $actions,
                Function1 $onExpand,
                Function1 $onCollapse,
                Function1 $onItemAction,
                Function2 $expanded,
                String $headerLabel,
                OverlayMode $headerIcon,
                Function2 $emptyContent,
                Function2 $groupsContent,
                Function2 $groupsFallback,
                Function2 $peopleContent,
                Function2 $peopleFallback,
                boolean $showMenu) {
            this.$posts = $posts;
            this.$counts = $counts;
            this.$label = $label;
            this.$state = $state;
            this.$colors = $colors;
            this.$onClick = $onClick;
            this.$headerContent = $headerContent;
            this.$footerContent = $footerContent;
            this.$subtitle = $subtitle;
            this.$actions = $actions;
            this.$onExpand = $onExpand;
            this.$onCollapse = $onCollapse;
            this.$onItemAction = $onItemAction;
            this.$expanded = $expanded;
            this.$headerLabel = $headerLabel;
            this.$headerIcon = $headerIcon;
            this.$emptyContent = $emptyContent;
            this.$groupsContent = $groupsContent;
            this.$groupsFallback = $groupsFallback;
            this.$peopleContent = $peopleContent;
            this.$peopleFallback = $peopleFallback;
            this.$showMenu = $showMenu;
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
            // The four arguments arrive as Object in lazy-items order: scope, index, composer,
            // then the caller's flags.
            LazyItemScope $this$items = (LazyItemScope) p1;

            int index = ((Number) p2).intValue();

            Composer composer = (Composer) p3;

            int $$changed = ((Number) p4).intValue();
            int $dirty;
            // The composer compares the scope itself only when the caller's flags leave this pair
            // at zero; otherwise the caller's bits are kept as they are.
            if (($$changed & 0x6) == 0) {
                $dirty = (((Composer) composer).changed($this$items) ? 4 : 2) | $$changed;
            } else {
                $dirty = $$changed;
            }

            // Same rule for the index: it is compared only when the caller gave no information
            // about it.
            if (($$changed & 0x30) == 0) {
                $dirty |= ((Composer) composer).changed(index) ? 32 : 16;
            }

            // Both pairs reading unchanged with the lowest bit clear makes this false;
            // shouldExecute then combines it with that bit to decide whether the body runs.
            boolean shouldCompose = ($dirty & 0x93) != 146;
            Composer composer2 = (Composer) composer;
            if (composer2.shouldExecute(shouldCompose, $dirty & 0x1)) {

                // List.get throws when the index is outside $posts, so the lazy list's item count
                // must match the list size.
                FeedPostListItem item = (FeedPostListItem) this.$posts.get(index);

                composer2.startReplaceableGroup(-646672746);

                Modifier.Companion modifier = Modifier.Companion;

                Arrangement.Vertical verticalArr = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal alignment = Alignment.Companion.getStart();

                // From here to the modifier update, a Column node is emitted by hand: the policy,
                // key hash, locals and modifier are computed first, then the node is created or
                // reused.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArr, alignment, composer2, 0);
                int compositeKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());

                CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                Modifier composedModifier = ComposedModifierKt.materializeModifier(composer2, modifier);

                kotlin.jvm.functions.Function0 ctor = ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();

                // A new node is created only while inserting; on recomposition the node already at
                // this slot is reused.
                if (composer2.getInserting()) {
                    composer2.createNode(ctor);
                } else {
                    composer2.useNode();
                }

                kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                // Each property is pushed to the node only when inserting or when it differs from
                // the remembered value, so an unchanged policy causes no node update.
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), columnPolicy)) { composer2.updateRememberedValue(columnPolicy); composer2.apply(columnPolicy, setMeasurePolicy); }

                kotlin.jvm.functions.Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), localMap)) { composer2.updateRememberedValue(localMap); composer2.apply(localMap, setLocalMap); }

                Integer keyHash = compositeKeyHash;
                kotlin.jvm.functions.Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), keyHash)) { composer2.updateRememberedValue(keyHash); composer2.apply(keyHash, setCompositeKeyHash); }

                Function1 applier = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                // The nested columns below do this step together with the key hash in a single
                // AnalyticsLogger2.setKeyHashAndApply call.
                ComposeUtils.applyNode(composer2, applier);

                kotlin.jvm.functions.Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), composedModifier)) { composer2.updateRememberedValue(composedModifier); composer2.apply(composedModifier, setModifier); }

                Long groupId = item.profileId;
                Integer count = (Integer) this.$counts.get(groupId);

                // Example: with $counts {7=12}, a post whose profileId is 7 shows 12, while one
                // whose profileId is 8 and whose numComments is 3 shows 3.
                int renderedCount = count != null ? count.intValue() : item.numComments;

                // Passes the captured content and callbacks straight through, with renderedCount
                // in the count position and a null modifier.
                com.google.common.reflect.v_2.j(
                        null,
                        item,
                        this.$label,
                        this.$state,
                        this.$colors,
                        this.$onClick,
                        this.$headerContent,
                        this.$footerContent,
                        this.$subtitle,
                        this.$actions,
                        renderedCount,
                        this.$onExpand,
                        this.$onCollapse,
                        this.$onItemAction,
                        this.$expanded,
                        this.$headerLabel,
                        this.$headerIcon,
                        false,
                        composer2,
                        32768,
                        0,
                        131073);

                // nextIndex is the one-based position of this post, so index 19 gives 20.
                int nextIndex = index + 1;
                Function2 emptyContent = this.$emptyContent;

                // The extra block is shown once, right after the 20th item.
                boolean emptyBlockExists;
                if (emptyContent != null && nextIndex == 20) {
                    emptyBlockExists = true;
                } else {
                    emptyBlockExists = false;
                }

                // This group is opened whether or not the block shows, so the slot layout has the
                // same shape in both cases.
                composer2.startReplaceableGroup(740762061);
                if (emptyBlockExists) {
                    // The block gets its own full-width column node, emitted in the same
                    // create-or-reuse order as the outer column.
                    Modifier emptyModifier = SizeModifiers.fillMaxWidth(1.0f, modifier);
                    MeasurePolicy emptyPolicy = ColumnKt.columnMeasurePolicy(verticalArr, alignment, composer2, 0);
                    int emptyKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap emptyScope = composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, emptyModifier);

                    composer2.startReusableNode();

                    if (composer2.getInserting()) {
                        composer2.createNode(ctor);
                    } else {
                        composer2.useNode();
                    }

                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), emptyPolicy)) { composer2.updateRememberedValue(emptyPolicy); composer2.apply(emptyPolicy, setMeasurePolicy); }
                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), emptyScope)) { composer2.updateRememberedValue(emptyScope); composer2.apply(emptyScope, setLocalMap); }
                    AnalyticsLogger2.setKeyHashAndApply(emptyKeyHash, composer2, setCompositeKeyHash, composer2, applier);
                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), materializedModifier)) { composer2.updateRememberedValue(materializedModifier); composer2.apply(materializedModifier, setModifier); }
                    emptyContent.invoke(composer2, 0);

                    BundleFactory.spacerAndEndNode(modifier, 18, composer2, true);
                }
                composer2.endReplaceGroup();

                // A promo row follows item 5 and then every 15th item, alternating between groups and people.
                Pair pair;
                // Example: index 4 (nextIndex 5) and index 34 qualify. Index 19 also qualifies,
                // but when $emptyContent is set the extra block takes that position and no promo
                // row follows.
                if (!emptyBlockExists && (nextIndex == 5 || nextIndex > 5 && (index - 4) % 15 == 0)) {
                    // Counts promo slots in steps of 15 from index 4. Indexes 4 and 34 give 0 and
                    // keep $showMenu; indexes 19 and 49 give 1 and flip it.
                    int cycle = (index - 4) / 15 % 2;
                    boolean showGroups = this.$showMenu;
                    if (cycle != 0) {
                        showGroups = !showGroups;
                    }

                    Function2 groups = this.$groupsContent;
                    // The preferred content is tried first. If it is null, the chain tries
                    // groupsFallback, then peopleFallback, then whichever of groups or people is
                    // set, labelled as a fallback.
                    if (showGroups && groups != null) {
                        pair = new Pair<>("groups", groups);
                    } else {
                        Function2 people = this.$peopleContent;
                        if (!showGroups && people != null) {
                            pair = new Pair<>("people", people);
                        } else {
                            Function2 groupsFallback = this.$groupsFallback;
                            if (groupsFallback != null) {
                                pair = new Pair<>("groups_fallback", groupsFallback);
                            } else {
                                Function2 peopleFallback = this.$peopleFallback;
                                if (peopleFallback != null) {
                                    pair = new Pair<>("people_fallback", peopleFallback);
                                } else if (groups != null) {
                                    pair = new Pair<>("groups_fallback", groups);
                                } else if (people != null) {
                                    pair = new Pair<>("people_fallback", people);
                                } else {
                                    // With no content of any kind, the slot stays empty and no row
                                    // is emitted.
                                    pair = null;
                                }
                            }
                        }
                    }
                } else {
                    pair = null;
                }

                // Opened whatever the value of pair, so both outcomes keep the same group
                // structure.
                composer2.startReplaceableGroup(740789842);
                if (pair != null) {
                    // The promo row is a full-width column built in the same order as the extra
                    // block.
                    Modifier rowModifier = SizeModifiers.fillMaxWidth(1.0f, modifier);
                    MeasurePolicy rowPolicy = ColumnKt.columnMeasurePolicy(verticalArr, alignment, composer2, 0);
                    int rowKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    CompositionLocalMap rowScope = composer2.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, rowModifier);

                    composer2.startReusableNode();

                    if (composer2.getInserting()) {
                        composer2.createNode(ctor);
                    } else {
                        composer2.useNode();
                    }

                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), rowPolicy)) { composer2.updateRememberedValue(rowPolicy); composer2.apply(rowPolicy, setMeasurePolicy); }
                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), rowScope)) { composer2.updateRememberedValue(rowScope); composer2.apply(rowScope, setLocalMap); }
                    AnalyticsLogger2.setKeyHashAndApply(rowKeyHash, composer2, setCompositeKeyHash, composer2, applier);
                    if (composer2.getInserting() || !java.util.Objects.equals(composer2.rememberedValue(), materializedModifier)) { composer2.updateRememberedValue(materializedModifier); composer2.apply(materializedModifier, setModifier); }
                    ((Function2) pair.getSecond()).invoke(composer2, 0);

                    BundleFactory.spacerAndEndNode(modifier, 18, composer2, true);
                }

                BundleFactory.endGroups(
                        composer2,
                        false,
                        true,
                        false);
            } else {
                // Skipping leaves the post, block and promo nodes emitted earlier in place.
                composer2.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }
}
