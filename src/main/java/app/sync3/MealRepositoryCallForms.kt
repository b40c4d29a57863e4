package app.sync3

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/*
 * Call forms MealRepository uses for members that exist under another shape.
 */

/**
 * The item's plan-sharing flag under its accessor name (setObvaBexShare): MealRepository marks the
 * items it copies into a shared plan with it. It is [RegularItem.isObvaBexShare].
 */
var RegularItem.obvaBexShare: Boolean
    get() = isObvaBexShare
    set(value) {
        isObvaBexShare = value
    }

/**
 * The generic event form (params first, then the event name) with no params, as MealRepository
 * logs its quick-entry event: logs [eventName] with [params] (null for none).
 */
fun AnalyticsLogger.logEvent(params: Bundle?, eventName: String) = logEvent(eventName, params)
