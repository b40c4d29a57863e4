/*
 * Wraps a single object of an unrelated type so it can stand in for several interfaces at once,
 * including barcode results, paywall actions and a byte-stream reader. Each constructor decides
 * what goes into source. Each member casts source to the one type it needs, so only the members
 * that match how the adapter was built can work; the others throw ClassCastException. The stream
 * methods build on each other, with readUnsignedShort calling readByte twice.
 */
package app.autofill

import app.sync3.TemporaryDiscountStore
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SendMealAferPurchaseFailV2Request
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import java.io.InputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min
import config.ConfigSource
import tracking.AnalyticsTracker
import app.compose.helpers.ComposeHelper
import app.meal.StoreId
import app.sync3.PurchaseRepository
import app.sync3.UserRepository2
import streams.BaseViewModelUtils
import streams.EndOfFileException
import listeners.Listener
import barcode.ProductSearchResult
import layout.ConstraintLayoutScope
import animation.AnimatedArcContent
import v4.StreamReader
import app.paywall4.PaywallActions

class MultiSourceAdapter : BaseViewModelUtils, Listener, ProductSearchResult, AnimatedArcContent, StreamReader,
    PaywallActions {

    /**
     * Holds the wrapped object; whichever constructor ran sets it once, and it is never
     * reassigned.
     */
    val source: Any

    /** The temporary-discount store this adapter wraps for the onboarding (its active discount). */
    val discountStore: TemporaryDiscountStore get() = source as TemporaryDiscountStore

    constructor(mangoDataManager: PurchaseRepository, localDataRepository: UserRepository2) {
        this.source = mangoDataManager
    }

    constructor(helper: ComposeHelper) {
        this.source = AtomicInteger(0)
    }

    constructor() {
        this.source = ConfigSource(19)
    }

    constructor(editText: EditText) {
        this.source = AnalyticsTracker(editText)
    }

    constructor(scope: ConstraintLayoutScope) {
        this.source = scope
    }

    // Constructor genérico
    constructor(source: Any) {
        this.source = source
    }

    /**
     * Any exception from the repository call is printed and swallowed, so callers never see the
     * failure.
     */
    suspend fun sendMealAfterPurchaseFail(request: SendMealAferPurchaseFailV2Request) {
        try {
            (source as PurchaseRepository).sendMealAfterPurchaseFail(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getFormat(): Int {
        return (source as zzyb).zza()
    }

    override val rawValue: String?
        get() = (source as zzyb).zzm()

    override val valueType: Int
        get() = (source as zzyb).zzb()

    override val boundingBox: Rect?
        get() {
            // A null corner array gives a null box; otherwise the box spans the extreme corners,
            // so (10,20), (50,25), (48,70), (8,66) gives Rect(8, 20, 50, 70).
            val corners = (source as zzyb).zzo() ?: return null
            // Each bound starts at the opposite extreme so that the first corner always replaces
            // it.
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE
            for (point in corners) {
                minX = min(minX, point.x)
                maxX = max(maxX, point.x)
                minY = min(minY, point.y)
                maxY = max(maxY, point.y)
            }
            return Rect(minX, minY, maxX, maxY)
        }

    override val cornerPoints: Array<Point>?
        get() = (source as zzyb).zzo()

    fun enableFreeTrial() {
        (source as PayWallFreeTrialFragment).viewModel.freeTrialState.setValue(true)
    }

    override fun selectStore(storeId: String) {
        val fragment = source as PayWallFreeTrialFragment
        val uiState = fragment.viewModel.uiState

        // Both branches select the product in the view model and then copy the current UI state
        // with productSelected set to the same id; the one-month branch differs only in taking
        // that id from StoreId.
        if (storeId == StoreId.STORE_ID_ONE_MONTH.value) {
            val currentState = uiState.value
            val viewModel = fragment.viewModel
            val oneMonthId = StoreId.STORE_ID_ONE_MONTH.value
            viewModel.selectProduct(oneMonthId)
            fragment.viewModel.updateUiState(uiState.value.copy(productSelected = oneMonthId))
        } else {
            fragment.viewModel.selectProduct(storeId)
            fragment.viewModel.updateUiState(
                fragment.viewModel.uiState.value.copy(
                    productSelected = storeId
                )
            )
        }
    }

    fun notifyViewVisibilityChanged2(view: View, virtualId: Int, visible: Boolean) {
        (source as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible);
    }

    /**
     * Keeps asking the stream to skip until the requested count is reached; a negative request
     * skips nothing and returns 0.
     */
    override fun skip(bytes: Long): Long {
        // Implementación para saltar bytes
        if (bytes < 0) return 0
        var remaining = bytes
        while (remaining > 0) {
            val skipped = (source as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if ((source as InputStream).read() == -1) {
                    break
                }
                remaining--
            }
        }
        // Returns the number of bytes actually passed, which is below the request only when the
        // stream ends first.
        return bytes - remaining
    }

    override fun readByte(): Short {
        // Implementación para leer un byte
        val byte = (source as InputStream).read()
        // read() yields 0..255 or -1, so the returned Short is never negative, and end of stream
        // throws instead of returning -1.
        if (byte == -1) throw EndOfFileException()
        return byte.toShort()
    }

    override fun readFully(buffer: ByteArray, length: Int): Int {
        // Implementación para leer bytes completos
        var bytesRead = 0
        var result = 0
        // Loops because one read may fill only part of the range; each call writes after the bytes
        // already read.
        while (bytesRead < length) {
            result = (source as InputStream).read(buffer, bytesRead, length - bytesRead)
            if (result == -1) break
            bytesRead += result
        }

        // Throws only when the stream ends before any byte arrives; a partial fill returns its
        // count, and a length of 0 returns 0 without reading.
        if (bytesRead == 0 && result == -1) {
            throw EndOfFileException()
        }
        return bytesRead
    }

    override fun readUnsignedShort(): Int {
        // Implementación para leer un entero sin signo
        val high = readByte().toInt() shl 8
        val low = readByte().toInt()
        return high or low
    }
}
