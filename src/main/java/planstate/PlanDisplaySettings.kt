package planstate

/**
 * The display settings that the plan's day pages and rows hand on to the day content
 * (DayPagerPage, PlanItemRow); none of their callers reads a member of it.
 */
class PlanDisplaySettings
