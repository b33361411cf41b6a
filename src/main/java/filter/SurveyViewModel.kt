package filter

/** The survey screen's view model under the name AppModules2 binds it by (SurveyViewModelFactory). */
typealias SurveyViewModel = app.filter.SurveyViewModel
