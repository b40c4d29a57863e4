package rank

import G1.a_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import l2.q_2
import app.flow2.A_2
import app.flow2.n_2
import app.flow2.p_2
import app.flow2.z_2
import p0.j_2

internal class SheetDragController(
    private val sheetState: A_2<BannerCallback>,
    private val paddingReset: State<Boolean>,
    private val dragStateMachine: j_2,
    private val desiredPeekHeight: MutableIntState
) : a_2 {

    // ── Scroll callbacks ──

    // Leftover downward scroll the content did not consume moves the sheet
    override fun A0(source: Int, consumed: Long, available: Long): Long {
        // The low 32 bits of the packed offset hold the vertical component as raw float bits.
        val availableVertical = Float.fromBits((available and 0xFFFFFFFFL).toInt())
        val consumedVertical = Float.fromBits((consumed and 0xFFFFFFFFL).toInt())

        // Only a downward remainder the content consumed nothing of moves the sheet; anything else
        // returns zero so no scroll is claimed.
        return if (availableVertical > 0f &&
            consumedVertical == 0f
        ) {
            val deltaY = sheetState.e(availableVertical)
            val upward = deltaY - sheetState.f()
            z_2.b(sheetState.n, deltaY)
            (0f.toRawBits().toLong() shl 32) or (upward.toRawBits().toLong() and 0xFFFFFFFFL)
        } else {
            0L
        }
    }

    override fun T(source: Int, available: Long): Long {
        val availableVertical = Float.fromBits((available and 0xFFFFFFFFL).toInt())

        // User dragging up while the sheet is not fully expanded → move the sheet up first
        return if (availableVertical < 0f && sheetState.j.g() > 0f) {
            val deltaY = sheetState.e(availableVertical)
            val upward = deltaY - sheetState.f()
            z_2.b(sheetState.n, deltaY)
            (0f.toRawBits().toLong() shl 32) or (upward.toRawBits().toLong() and 0xFFFFFFFFL)
        } else {
            0L
        }
    }

    // ── Snap to nearest anchor ──

    // Animates the sheet to the nearer anchor when it rests between them
    suspend fun snapToNearestAnchor() {
        if (desiredPeekHeight.intValue <= 0f) return
        val target = desiredPeekHeight.intValue
        val offset = sheetState.j.g()
        // The 0.5 margin treats offsets within half a pixel of either anchor as already resting
        // there.
        if (offset > 0.5f &&
            offset < target - 0.5f
        ) {
            // Midpoint rule: with target 200, offset 100 snaps to Expanded and 101 to
            // PartiallyExpanded.
            val snapAnchor = if (offset <= (target + 0f) / 2f) {
                BannerCallback.Expanded
            } else {
                BannerCallback.PartiallyExpanded
            }
            n_2.e(sheetState, snapAnchor)
        }
    }

    // ── Drag helpers ──

    // Lets the fling behavior drive the sheet with the given velocity
    suspend fun dragTo(velocity: Float) {
        A_2.b(sheetState) {
            dragStateMachine.a(p_2(this, sheetState), velocity)
        }
    }

    // ── Fling callbacks ──

    // A downward fling the content already partly consumed is left alone unless paddingReset is set
    override suspend fun s(available: Long, velocity: Long): q_2 {
        val velocityDown = q_2.c(velocity)
        val availableDown = q_2.c(available)
        // Returning zero velocity leaves the remaining fling to other handlers.
        return if (velocityDown > 0f &&
            availableDown != 0f &&
            !paddingReset.value
        ) {
            q_2(0L)
        } else {
            // Fling first, then snap, so a fling ending between anchors still settles on one.
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            q_2(velocity)
        }
    }

    override suspend fun t0(velocity: Long): q_2 {
        val velocityDown = q_2.c(velocity)
        return if (velocityDown > 0f && sheetState.g.value == BannerCallback.Expanded && paddingReset.value) {
            // Downward fling on the fully expanded sheet moves it towards PartiallyExpanded
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            q_2(velocity)
        } else if (velocityDown < 0f && sheetState.j.g() > 0f) {
            dragTo(velocity = velocityDown)
            snapToNearestAnchor()
            q_2(velocity)
        } else {
            q_2(0L)
        }
    }
}
