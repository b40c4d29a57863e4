package app.coach2

import app.promo.FeaturePromoManager
import app.support.notify.DraletoCoachRepositoryImpl

/**
 * What the coach's send lambdas reach through [CoachChatViewModel.chatRepository]: the feature-use
 * marks ([featurePromoManager]) and the coach backend ([dailyRecordService]).
 */
class CoachChatServices(
    val featurePromoManager: FeaturePromoManager,
    val dailyRecordService: DraletoCoachRepositoryImpl,
)
