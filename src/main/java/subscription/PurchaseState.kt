package subscription

import app.revenue.RevenueStatus
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PurchaseRequest

/**
 * The last purchase sent to the revenue API; pendingData is kept until it is confirmed.
 */
data class PurchaseState(
    val status: RevenueStatus,
    val pendingData: PurchaseRequest?
)
