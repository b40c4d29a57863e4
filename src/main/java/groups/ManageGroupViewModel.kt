package groups

/** The group members' view model under the name the compiled restart lambdas import (ManageGroupScreen's viewModel). */
typealias ManageGroupViewModel = app.functions.ManageMembersViewModel
