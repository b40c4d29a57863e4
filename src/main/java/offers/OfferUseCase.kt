package offers

/**
 * The paywall's offers use case: PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider i2, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class OfferUseCase
