package app.syronex

/**
 * The paywall's discount store (RechangeViewModel takes it too, as its planRepository): PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider i7, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class DiscountRepository
