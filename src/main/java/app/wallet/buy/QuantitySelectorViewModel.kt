package app.wallet.buy

/** The buy amount screen's view model under the name the Koin module and the screen resolve it by. */
typealias QuantitySelectorViewModel = BuyQuantitySelectorViewModel
