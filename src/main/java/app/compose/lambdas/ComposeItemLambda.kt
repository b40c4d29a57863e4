package app.compose.lambdas

import A0.g_2
import B0.Y_2
import N1.h_2
import S0.s4_2
import androidx.compose.runtime.Composer
import X0.j_2
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.UiHelpersKt
import banner.DatabaseBannerKt
import zalretec.ZalreTecInstructions
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ShimmerLoadingArticleKt
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import app.ui3.AppComposablesKt
import app.meal.AppConfig
import createfood.AnalyticsLogger2
import app.helpers.AppHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import androidx.compose.ui.unit.Dp
import listutils.ListUtils2
import n1.a_2
import n1.c_2
import app.plan.ui.ProgressComposables
import resources.StringResources
import results.ResultFailures
import s0.G0_2
import s0.N0_2
import s0.f_2
import androidx.compose.foundation.layout.Arrangement
import s0.q_2
import s0.x_2
import shimmer.ShimmerItemsKt

/**
 * One lambda object serves several list item renderers; kind picks the branch, so each kind must
 * be paired with items of the type that branch casts to.
 */
class ComposeItemLambda(
    val items: List<*>,
    val kind: Int,
) : (Any, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        // An unknown kind falls through to the else branch, so any kind outside 0..4 renders the
        // loading placeholder and expects Dp items.
        when (kind) {
            0 -> {
                val composerImpl = composer as Composer
                // Bits 0x70 carry the index's change state; when the caller left them unset, the
                // composer is asked and 32 (changed) or 16 (same) is recorded.
                val dirty =
                    if ((changed and 0x70) == 0) changed or (if (composerImpl.e(index)) 32 else 16) else changed
                // Skips the whole item only when the masked flags say nothing changed and the
                // composer allows skipping.
                if ((dirty and 0x2d1) == 144 && composerImpl.J()) {
                    composerImpl.d0()
                } else {
                    // Each item is a pair of (sent by the user, message text); the flag decides
                    // alignment on both sides.
                    val message = items[index] as Pair<Boolean, String>
                    val isFromUser = message.first
                    val text = message.second
                    val modifier = n1.o.a
                    val rowModifier = N0_2.f(1.0f, modifier)
                    // User messages use arrangement Arrangement.b and others Arrangement.a, the same choice passed
                    // to the text below so row and text agree.
                    val rowPolicy = G0_2.a(if (isFromUser) Arrangement.b else Arrangement.a, c_2.l, composer, 48)
                    // Row node emitted through the composer's node API
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = a_2.c(composer, rowModifier)
                    val nodeFactory = h_2.b
                    // Every node started here needs a matching r(true) later; two nodes are opened
                    // in this branch, so two closes follow.
                    composerImpl.n0()
                    // S means the composer is inserting, so a new node is created; otherwise the
                    // existing node is reused.
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    val setMeasurePolicy = h_2.f
                    // Node setters run in the order measure policy, locals, key hash, modifier,
                    // and the key hash must be set before it is applied.
                    j_2.t(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = h_2.e
                    j_2.t(composer, rowLocals, setLocalMap)
                    val setCompositeKeyHash = h_2.g
                    j_2.l(composer, rowHash, setCompositeKeyHash)
                    val applyCompositeKeyHash = h_2.h
                    j_2.q(composer, applyCompositeKeyHash)
                    val setModifier = h_2.d
                    j_2.t(composer, rowMaterialized, setModifier)
                    // Inner box holding the message text
                    val boxModifier = N0_2.f(0.7f, modifier)
                    // Aligns the box to c_2.i for user messages and to c_2.g for others.
                    val boxPolicy = q_2.d(if (isFromUser) c_2.i else c_2.g, false)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = a_2.c(composer, boxModifier)
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    j_2.t(composer, boxPolicy, setMeasurePolicy)
                    j_2.t(composer, boxLocals, setLocalMap)
                    ResultFailures.updateCompositeHash(boxHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash)
                    j_2.t(composer, boxMaterialized, setModifier)
                    val textColor = UiHelpersKt.resolveColor(composer, 2131102442)
                    val linkColor = UiHelpersKt.resolveColor(composer, 2131099869)
                    AppComposablesKt.AnnotatedChatText(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(modifier, g_2.b(16f), null, composer, 6, 2),
                        text,
                        null,
                        false,
                        textColor,
                        if (isFromUser) Arrangement.b else Arrangement.a,
                        linkColor,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        908
                    )
                    // Closes the inner box and then the row, in the reverse order of opening.
                    composerImpl.r(true)
                    composerImpl.r(true)
                }
            }

            // The index wraps with modulo, so a list longer than items repeats the banners; an
            // empty items list throws on the division by zero.
            1 -> DatabaseBannerKt.DatabaseBanner(
                items[index % items.size] as DatabaseBannerDraleto,
                composer,
                0
            )

            2 -> {
                val composerImpl = composer as Composer
                // Bits 6 carry the scope's change state and 0x30 the index's: 4 or 32 mean
                // changed, 2 or 16 mean unchanged.
                var dirty = if ((changed and 6) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.e(index)) 32 else 16
                }
                // Renders unless everything is unchanged and skipping is allowed; the group opened
                // by j0 is closed by r(false).
                if (composerImpl.a0(dirty and 1, (dirty and 0x93) != 146)) {
                    // Items here are Dp values giving each shimmer row's height.
                    val height = (items[index] as Dp).a
                    composerImpl.j0(695712347)
                    ShimmerItemsKt.ShimmerItem(height, composerImpl, 0)
                    composerImpl.r(false)
                } else {
                    composerImpl.d0()
                }
            }

            3 -> {
                val fillWidth = N0_2.f(1.0f, n1.o.a)
                // Items are body measure instructions; only their name resource is shown, full
                // width.
                val name = StringResources.stringResource(
                    composer,
                    (items[index] as ZalreTecInstructions).nameRes
                )
                val localTextStyle = s4_2.a
                val composerImpl = composer as Composer
                Y_2.b(
                    name,
                    fillWidth,
                    TextStyle.a(
                        composerImpl.k(localTextStyle) as TextStyle,
                        UiHelpersKt.resolveColor(composerImpl, R.color.additional_weights_texts_black),
                        com.facebook.appevents.m_2.L(16),
                        null,
                        h4.b.g(rc.c_2.k(R.font.inter_regular)),
                        0L,
                        null,
                        3,
                        0L,
                        null,
                        null,
                        16744412
                    ),
                    null,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    48,
                    1016
                )
            }

            4 -> {
                val composerImpl = composer as Composer
                var dirty = if ((changed and 6) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.e(index)) 32 else 16
                }
                if (composerImpl.a0(dirty and 1, (dirty and 0x93) != 146)) {
                    val weight = items[index] as WeightImmutable
                    composerImpl.j0(-1155154556)
                    // The formatter uses the app's locale, so month abbreviations follow the
                    // user's language, e.g. a day in March shows as "Mar 05".
                    val format: DateFormat = SimpleDateFormat("MMM dd", AppHelper.getLocale(AppConfig.instance))
                    // The first image is the comparison photo; it may be null when the entry has
                    // none.
                    val compareImagePath = ListUtils2.firstItem(weight.images) as String?
                    val date = format.format(weight.fetchRealRegistrationDate())
                    ProgressComposables.ProgressPhotoItem(
                        index,
                        compareImagePath,
                        date,
                        composerImpl,
                        (dirty and 0x7e) shr 3 and 0xe
                    )
                    composerImpl.r(false)
                } else {
                    composerImpl.d0()
                }
            }

            else -> {
                val composerImpl = composer as Composer
                var dirty = if ((changed and 6) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composerImpl.e(index)) 32 else 16
                }
                if (composerImpl.a0(dirty and 1, (dirty and 0x93) != 146)) {
                    val height = (items[index] as Dp).a
                    composerImpl.j0(-1876055734)
                    val modifier = n1.o.a
                    // 22 is used for both the column's bottom padding and the corner radius of the
                    // large block.
                    val outerSpacing = 22f
                    // Outer column of the loading placeholder
                    val columnModifier = f_2.D(modifier, 0.0f, 0.0f, 0.0f, outerSpacing, 7)
                    val columnArrangement = Arrangement.c
                    val startAlignment = c_2.m
                    val columnPolicy = x_2.a(columnArrangement, startAlignment, composerImpl, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = a_2.c(composerImpl, columnModifier)
                    val nodeFactory = h_2.b
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    val setMeasurePolicy = h_2.f
                    j_2.t(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocalMap = h_2.e
                    j_2.t(composerImpl, columnLocals, setLocalMap)
                    val setCompositeKeyHash = h_2.g
                    j_2.l(composerImpl, columnHash, setCompositeKeyHash)
                    val applyCompositeKeyHash = h_2.h
                    j_2.q(composerImpl, applyCompositeKeyHash)
                    val setModifier = h_2.d
                    j_2.t(composerImpl, columnMaterialized, setModifier)
                    // Header row: avatar placeholder and two text lines
                    val rowWidth = N0_2.f(1.0f, modifier)
                    // 18 is reused as horizontal padding and as the height of the first text line.
                    val innerSpacing = 18f
                    val rowModifier = f_2.B(rowWidth, innerSpacing, 0.0f, 2)
                    val centerAlignment = c_2.k
                    val rowPolicy = G0_2.a(Arrangement.a, centerAlignment, composerImpl, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = a_2.c(composerImpl, rowModifier)
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    j_2.t(composerImpl, rowPolicy, setMeasurePolicy)
                    j_2.t(composerImpl, rowLocals, setLocalMap)
                    AnalyticsLogger2.updateCompositeHash(
                        rowHash,
                        composerImpl,
                        setCompositeKeyHash,
                        composerImpl,
                        applyCompositeKeyHash
                    )
                    j_2.t(composerImpl, rowMaterialized, setModifier)
                    q_2.a(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.q(40f, modifier), g_2.a, null, composerImpl, 6, 2),
                        composerImpl,
                        0
                    )
                    val textColumnModifier = f_2.D(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                    // Text lines are spaced 6 apart and start-aligned.
                    val textColumnPolicy = x_2.a(Arrangement.i(6f), startAlignment, composerImpl, 6)
                    val textColumnHash = composerImpl.T.hashCode()
                    val textColumnLocals = composerImpl.m()
                    val textColumnMaterialized = a_2.c(composerImpl, textColumnModifier)
                    composerImpl.n0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.x0()
                    }
                    j_2.t(composerImpl, textColumnPolicy, setMeasurePolicy)
                    j_2.t(composerImpl, textColumnLocals, setLocalMap)
                    AnalyticsLogger2.updateCompositeHash(
                        textColumnHash,
                        composerImpl,
                        setCompositeKeyHash,
                        composerImpl,
                        applyCompositeKeyHash
                    )
                    j_2.t(composerImpl, textColumnMaterialized, setModifier)
                    // Two text line placeholders, 122 by 18 and 92 by 14.
                    q_2.a(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(innerSpacing, N0_2.u(122f, modifier)), null, null, composerImpl, 6, 3),
                        composerImpl,
                        0
                    )
                    q_2.a(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(N0_2.h(14f, N0_2.u(92f, modifier)), null, null, composerImpl, 6, 3),
                        composerImpl,
                        0
                    )
                    // Closes the text column and then the header row; the outer column stays open
                    // for the blocks below.
                    composerImpl.r(true)
                    composerImpl.r(true)
                    q_2.a(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(
                            N0_2.h(16f, N0_2.f(0.86f, f_2.A(modifier, innerSpacing, 10f))),
                            null,
                            null,
                            composerImpl,
                            6,
                            3
                        ),
                        composerImpl,
                        0
                    )
                    q_2.a(
                        ShimmerLoadingArticleKt.shimmerForegroundEffect(
                            N0_2.h(height, N0_2.f(1.0f, f_2.B(modifier, innerSpacing, 0.0f, 2))),
                            g_2.b(outerSpacing),
                            null,
                            composerImpl,
                            0,
                            2
                        ),
                        composerImpl,
                        0
                    )
                    // Closes the outer column node and then the group opened by j0.
                    composerImpl.r(true)
                    composerImpl.r(false)
                } else {
                    composerImpl.d0()
                }
            }
        }
    }
}
