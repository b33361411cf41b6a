package app.wallet.domain

/**
 * Bound by AppModules (AdapterFactory); nothing in the first commit calls it or says what it
 * reads, so it has no members.
 */
class MigrateAccountsEvmToMultichainUseCase
