package app.meal.ui2

/**
 * The plan screen's handler as TooltipStepsContent and PlanAndMealsContent name it: the value they pass
 * in PlanContent's handler position ([ChartEventHandler], app.plan2's PlanEventHandler) and ask for the
 * banner and tooltip actions (guess from that position).
 */
typealias CameraViewModel = ChartEventHandler
