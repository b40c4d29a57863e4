package app.imageviewer;

import X0.j_2;
import X0.q_2;
import X0.v_2;
import X0.z0_2;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.o;
import n1.r_2;

import s0.G0_2;
import s0.I0_2;
import s0.N0_2;
import s0.k_2;
import s0.p0_2;
import s0.x_2;
import s0.y_2;

/**
 * Stateless composable body for the loading placeholder: an outer column holding two identical
 * article cards built from shimmer blocks.
 */
public final class ShimmerArticleContent implements Function2 {

    public static final ShimmerArticleContent INSTANCE = new ShimmerArticleContent();

    @Override
    public final Object invoke(Object p0, Object p1) {

        q_2 composer = (q_2) p0;
        // The low bits of the change mask equal 2 only when no parameter changed, so a composer
        // that may skip can reuse the previous output and return early.
        if ((((Number) p1).intValue() & 0xb) == 2) {
            v_2 skippingComposer = (v_2) composer;
            if (skippingComposer.J()) {
                skippingComposer.d0();
                return Unit.a;
            }
        }
        o companion = o.a;
        y_2 columnPolicy = x_2.a(k_2.c, n1.c_2.m, composer, 0);
        v_2 composerImpl = (v_2) composer;
        // The composite key hash is read before each node starts, so every column and row records
        // the key of its own position in the tree.
        int keyHash = Long.hashCode(composerImpl.T);
        z0_2 localMap = composerImpl.m();
        r_2 materialized = n1.a_2.c(composer, companion);
        N1.i_2.T.getClass();
        N1.g_2 nodeFactory = N1.h_2.b;

        // Every node start here is matched later by a closing r(true); removing or reordering one
        // call unbalances the group stack.
        composerImpl.n0();

        // S is true while inserting new content, so a node is created only then; on recomposition
        // the existing node is reused instead.
        if (composerImpl.S) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.x0();
        }

        // The measure policy, local map, key hash and modifier setters are fetched once and reused
        // for every nested node in the loop.
        N1.f_2 setMeasurePolicy = N1.h_2.f;
        j_2.t(composer, columnPolicy, setMeasurePolicy);

        N1.f_2 setLocalMap = N1.h_2.e;
        j_2.t(composer, localMap, setLocalMap);

        N1.f_2 setKeyHash = N1.h_2.g;
        j_2.l(composer, keyHash, setKeyHash);

        N1.e_2 nodeUpdate = N1.h_2.h;
        j_2.q(composer, nodeUpdate);

        N1.f_2 setModifier = N1.h_2.d;
        j_2.t(composer, materialized, setModifier);

        // The group opened here is closed by r(false) after the loop, so the number of cards can
        // change without shifting the keys of sibling groups.
        composerImpl.j0(243153916);
        // Two placeholder article cards
        for (int i2 = 0; i2 < 2; i2++) {
            // Horizontal padding of 18 on each card, leaving vertical padding at its default.
            r_2 paddedModifier = s0.f_2.B(companion, 18, 0.0f, 2);
            y_2 cardColumnPolicy = x_2.a(k_2.c, n1.c_2.m, composer, 0);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 cardLocalMap = composerImpl.m();
            r_2 cardMaterialized = n1.a_2.c(composer, paddedModifier);
            N1.i_2.T.getClass();
            N1.g_2 cardNodeFactory = N1.h_2.b;
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, cardColumnPolicy, setMeasurePolicy);
            j_2.t(composer, cardLocalMap, setLocalMap);
            Integer num = keyHash;
            j_2.l(composer, num, setKeyHash);
            j_2.q(composer, nodeUpdate);
            j_2.t(composer, cardMaterialized, setModifier);

            // Header row: avatar, two name lines, action icon
            r_2 headerModifier = ResultFailures.ResponseFactory.n(companion, 18, composer, companion, 1.0f);
            // Header row spaced by 8 between children; flag 54 is passed unchanged to the row
            // policy.
            I0_2 headerRowPolicy = G0_2.a(k_2.i(8), n1.c_2.k, composer, 54);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 headerLocalMap = composerImpl.m();
            r_2 headerMaterialized = n1.a_2.c(composer, headerModifier);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, headerRowPolicy, setMeasurePolicy);
            j_2.t(composer, headerLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, headerMaterialized, setModifier);
            r_2 avatarModifier = N0_2.q(40, companion);
            A0.f_2 roundShape = A0.g_2.a;
            // Avatar is a 40 by 40 circle; the trailing 6 and 2 are the call's flag arguments.
            r_2 avatarShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(avatarModifier, roundShape, null, composer, 6, 2);
            s0.q_2.a(avatarShimmer, composer, 0);
            y_2 nameColumnPolicy = x_2.a(k_2.i(4), n1.c_2.m, composer, 6);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 nameLocalMap = composerImpl.m();
            r_2 nameMaterialized = n1.a_2.c(composer, companion);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, nameColumnPolicy, setMeasurePolicy);
            j_2.t(composer, nameLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, nameMaterialized, setModifier);
            // Name lines are 20 high and 120 and 100 wide, so the second line reads as shorter.
            r_2 firstNameShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.u(120, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(firstNameShimmer, composer, 0);
            r_2 secondNameShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.u(100, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(secondNameShimmer, composer, 0);
            composerImpl.r(true);
            // The weight is the constant 1.0, so this check always passes; it is kept to match the
            // weight rule.
            if (!(1.0f > 0.0f)) {
                t0.a_2.a("invalid weight; must be greater than zero");
            }
            // A filled weight-1 spacer takes the leftover width and pushes the action icon to the
            // end of the row.
            s0.f_2.f(composer, new p0_2(1.0f, true));
            r_2 actionShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(32, companion), roundShape, null, composer, 6, 2);
            s0.q_2.a(actionShimmer, composer, 0);
            // Closes the header row and adds a gap of 4 below it.
            ResultFailures.ResponseFactory.p(4, composer, composerImpl, companion, true);

            // Body text lines
            y_2 bodyColumnPolicy = x_2.a(k_2.i(2), n1.c_2.m, composer, 6);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 bodyLocalMap = composerImpl.m();
            r_2 bodyMaterialized = n1.a_2.c(composer, companion);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, bodyColumnPolicy, setMeasurePolicy);
            j_2.t(composer, bodyLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, bodyMaterialized, setModifier);
            // Body lines fill 90, 100, 80 and 40 percent of the width so the block looks like
            // ragged text.
            r_2 firstLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.f(0.9f, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(firstLineShimmer, composer, 0);
            r_2 secondLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.f(1.0f, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(secondLineShimmer, composer, 0);
            r_2 thirdLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.f(0.8f, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(thirdLineShimmer, composer, 0);
            r_2 fourthLineShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.f(0.4f, N0_2.h(20, companion)), null, null, composer, 6, 3);
            s0.q_2.a(fourthLineShimmer, composer, 0);
            // Closes the body column and adds a gap of 8 below it.
            ResultFailures.ResponseFactory.p(8, composer, composerImpl, companion, true);

            // Image placeholder
            r_2 imageModifier = N0_2.f(1.0f, s0.f_2.D(companion, 0.0f, 0.0f, 0.0f, 4, 7));
            // Image block fills the width, is 225 high, has corner radius 24 and bottom padding 4.
            r_2 imageShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(225, imageModifier), A0.g_2.b(24), null, composer, 6, 2);
            s0.q_2.a(imageShimmer, composer, 0);

            // Footer row with two groups of icon and counter placeholders
            r_2 footerModifier = N0_2.f(1.0f, companion);
            // The footer row uses arrangement k_2.g for its two icon groups; each group packs its
            // icons 2 apart.
            I0_2 footerRowPolicy = G0_2.a(k_2.g, n1.c_2.k, composer, 54);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 footerLocalMap = composerImpl.m();
            r_2 footerMaterialized = n1.a_2.c(composer, footerModifier);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, footerRowPolicy, setMeasurePolicy);
            j_2.t(composer, footerLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, footerMaterialized, setModifier);
            I0_2 leftGroupPolicy = G0_2.a(k_2.i(2), n1.c_2.k, composer, 54);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 leftGroupLocalMap = composerImpl.m();
            r_2 leftGroupMaterialized = n1.a_2.c(composer, companion);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, leftGroupPolicy, setMeasurePolicy);
            j_2.t(composer, leftGroupLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, leftGroupMaterialized, setModifier);
            r_2 firstIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(32, companion), roundShape, null, composer, 6, 2);
            s0.q_2.a(firstIconShimmer, composer, 0);
            r_2 firstCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(18, N0_2.u(32, companion)), null, null, composer, 6, 3);
            s0.q_2.a(firstCountShimmer, composer, 0);
            r_2 secondIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(32, companion), roundShape, null, composer, 6, 2);
            s0.q_2.a(secondIconShimmer, composer, 0);
            r_2 secondCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(18, N0_2.u(32, companion)), null, null, composer, 6, 3);
            s0.q_2.a(secondCountShimmer, composer, 0);
            composerImpl.r(true);
            I0_2 rightGroupPolicy = G0_2.a(k_2.i(2), n1.c_2.k, composer, 54);
            keyHash = Long.hashCode(composerImpl.T);
            z0_2 rightGroupLocalMap = composerImpl.m();
            r_2 rightGroupMaterialized = n1.a_2.c(composer, companion);
            composerImpl.n0();
            if (composerImpl.S) {
                composerImpl.l(cardNodeFactory);
            } else {
                composerImpl.x0();
            }
            j_2.t(composer, rightGroupPolicy, setMeasurePolicy);
            j_2.t(composer, rightGroupLocalMap, setLocalMap);
            ResultFailures.ResponseFactory.q(keyHash, composer, setKeyHash, composer, nodeUpdate);
            j_2.t(composer, rightGroupMaterialized, setModifier);
            r_2 thirdIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(32, companion), roundShape, null, composer, 6, 2);
            s0.q_2.a(thirdIconShimmer, composer, 0);
            r_2 thirdCountShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(18, N0_2.u(32, companion)), null, null, composer, 6, 3);
            s0.q_2.a(thirdCountShimmer, composer, 0);
            r_2 fourthIconShimmer = ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(32, companion), roundShape, null, composer, 6, 2);
            s0.q_2.a(fourthIconShimmer, composer, 0);
            // The first call closes the right group and the second closes the footer row.
            composerImpl.r(true);
            composerImpl.r(true);
            // A 24-high spacer separates the two cards.
            r_2 spacerModifier = N0_2.h(24, companion);
            s0.f_2.f(composer, spacerModifier);
            // Closes the card column opened at the start of this iteration.
            composerImpl.r(true);
        }

        // Closes the replaceable loop group, then the outer column node.
        composerImpl.r(false);
        composerImpl.r(true);

        return Unit.a;
    }

}
