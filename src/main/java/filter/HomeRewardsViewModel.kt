package filter

import app.popup2.BaseViewModel

/**
 * Bound by AppModules2 (HomeRewardsViewModelFactory); nothing in the first commit says what it
 * holds and no screen resolves it, so it carries no state of its own.
 */
class HomeRewardsViewModel : BaseViewModel()
