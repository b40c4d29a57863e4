package app.holder

/**
 * The paywall's purchase-restore store: PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider f5, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class RestoreRepository
