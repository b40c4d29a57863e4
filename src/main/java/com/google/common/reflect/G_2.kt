package com.google.common.reflect

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.sync3.FastingRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Date

/**
 * The view binding of the screens whose layout has two looked-up children (compare foods, image
 * viewer, onboarding web view, meal plan builder), one class for all of them: [b_2] is the layout's
 * root, [c] and [d] its two children (a view or a nested binding, which each screen casts back),
 * [layout] tells the screens' layouts apart. Other holders of two such values (an animator's
 * holder, the paging refresh's connectivity gate) read and clear [c] and [d] the same way.
 */
class G_2 : ViewBinding {
    lateinit var b_2: ViewGroup

    @JvmField var c: Any?

    @JvmField var d: Any?

    @JvmField val layout: Int

    constructor(b_2: ViewGroup, c: Any?, d: Any?, layout: Int) {
        this.b_2 = b_2
        this.c = c
        this.d = d
        this.layout = layout
    }

    /**
     * The fasting screen's fast fetch (FastingViewModel's fastService, SwitchingProvider2's case 13):
     * [c] holds the fasting repository that [N] reads.
     */
    constructor(fastingRepository: FastingRepository) {
        c = fastingRepository
        d = null
        layout = 0
    }

    override fun getRoot(): View = b_2

    /**
     * The user's fasts from the fasting repository whose start lies between [startDate] and
     * [endDate]; a null bound leaves that side open.
     */
    suspend fun N(startDate: Date?, endDate: Date?): Response<List<Fast>> =
        when (val response = (c as FastingRepository).fetchFastings()) {
            is Response.Success -> Response.Success(
                response.data.filter { fast ->
                    (startDate == null || !fast.startDateUTC.before(startDate)) &&
                        (endDate == null || !fast.startDateUTC.after(endDate))
                },
            )
            else -> response
        }
}
