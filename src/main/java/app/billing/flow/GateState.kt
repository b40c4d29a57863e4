package app.billing.flow

/** Whether the plan options' sheet may open, as waitForOpenGate names [PlanStatus] (OPEN/CLOSE). */
typealias GateState = PlanStatus
