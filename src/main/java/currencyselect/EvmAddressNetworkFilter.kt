package currencyselect

import com.zalnera.wallace.data.model.NetworkType

// Publishes the selectable networks; for a swap only EVM-address networks are offered
suspend fun EvmAddressNetworkFilter(viewModel: SelectCurrencyNetworkAccountViewModel) = if (viewModel.purposeSelection == Purpose.SWAP){
    val allestnetworks = viewModel.networkRepository.retrieveAllWNetworks()
    // Keeps only networks whose type is EVMAddress; an empty result is still published, leaving
    // the swap list empty.
    val filteredEvmAddressNetworks = allestnetworks.filter { it.networkType == NetworkType.EVMAddress }
    viewModel.networksLive.postValue(filteredEvmAddressNetworks)
} else {
    viewModel.networksLive.postValue(viewModel.networkRepository.retrieveAllWNetworks())
}
