package activity

import app.ui.callbacks3.LifeStyle

/**
 * The calories of everyday activity (NEAT) that this lifestyle adds to [bmr]. Mostly sitting is
 * the app's default share of 15% of the BMR (User.fetchNeat); [LifeStyle.HEALTH_CONNECT] adds
 * none, the health app's synced calories stand for it.
 * Guess: each more active level adds another 10% of the BMR.
 */
fun LifeStyle.scaleByActivityLevel(bmr: Double): Double = bmr * when (this) {
    LifeStyle.MOSTLY_SITTING -> 0.15
    LifeStyle.ON_MY_FEET_SOMETIMES -> 0.25
    LifeStyle.MOSTLY_ON_MY_FEET -> 0.35
    LifeStyle.MOVING_ALL_DAY -> 0.45
    LifeStyle.HARD_PHYSICAL_WORK -> 0.55
    LifeStyle.HEALTH_CONNECT -> 0.0
}
