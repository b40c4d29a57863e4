package app.mealplan4

/**
 * The paywall's product mapper: PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider J1, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class ProductMapper
