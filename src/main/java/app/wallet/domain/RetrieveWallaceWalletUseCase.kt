package app.wallet.domain

// The wallet retriever under the use-case name some constructors ask for; Koin binds the one
// WallaceWalletRetriever.
typealias RetrieveWallaceWalletUseCase = WallaceWalletRetriever
