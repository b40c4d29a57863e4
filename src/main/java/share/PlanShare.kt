package share

import app.model.meal.ShareItem

/** What the plan's screenshot share carries (a day's calories and macros or a meal), as the analytics name it. */
typealias PlanShare = ShareItem
