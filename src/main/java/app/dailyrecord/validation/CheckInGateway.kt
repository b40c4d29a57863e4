package app.dailyrecord.validation

/** The check-in gateway that SwitchingProvider2 hands to the progress screen's view model (ProgressViewModel), which calls none of its members. */
class CheckInGateway
