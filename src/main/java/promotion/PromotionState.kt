package promotion

import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PromotionalValue

/** The outcome of the last promo code the paywall checked (PromoCodeValidation): a found code or why it failed. */
sealed interface PromotionState

/** The code was found: its discount and influencer ([PromotionalValue]). */
data class PromotionSuccess(val value: PromotionalValue) : PromotionState

/** The code could not be resolved; [failure] is the repository's error. */
data class PromotionError(val failure: Throwable) : PromotionState
