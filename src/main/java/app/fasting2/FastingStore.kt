package app.fasting2

import app.sync3.FastingRepository

/**
 * The fasting repository as FastingViewModel takes it (SwitchingProvider2's case 13, ninth
 * argument): the screens reach the user's fasts through [fastService].
 */
class FastingStore(val fastService: FastingRepository)
