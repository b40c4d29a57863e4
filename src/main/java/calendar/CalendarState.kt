package calendar

/**
 * The calendar state that the plan and meals screens (PlanAndMealsContent, TooltipStepsContent) and the date dialog hand on.
 * Nothing in the tree builds one or reads its content, so it declares none yet.
 */
class CalendarState
