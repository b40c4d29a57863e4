package lifestyle

/** The lifestyle level of a lifestyle exercise (its `defaultLifestyleLevelRaw` is the level's id). */
typealias LifestyleLevel = app.ui.callbacks3.LifeStyle
