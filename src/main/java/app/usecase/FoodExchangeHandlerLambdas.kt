package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/*
 * The call forms FoodExchangeHandler's background launches use after an exchange: each runs the
 * job class of the same name with the handler's day navigator.
 */

/** After a non-recommended item is exchanged: goes to [dailyRecord]'s day (ExchangeMealItemLambda). */
internal suspend fun FoodExchangeHandler.updateDailyRecordForMealItemExchange(dailyRecord: DailyRecord) =
    ExchangeMealItemLambda(dayNavigator, dailyRecord).invoke()

/**
 * After a recommended item is exchanged in place: goes to [dailyRecord]'s day. The compiled form's
 * second launch (ExchangeMealItemAltLambda, left out of the build) has the same body and origin tag
 * as ExchangeMealItemLambda, so that job runs here.
 */
internal suspend fun FoodExchangeHandler.updateDailyRecordForMealItemExchangeAlt(dailyRecord: DailyRecord) =
    ExchangeMealItemLambda(dayNavigator, dailyRecord).invoke()
