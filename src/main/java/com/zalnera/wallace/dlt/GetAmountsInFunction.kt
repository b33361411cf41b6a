/*
 * Tells web3j to decode a call's output as a uint256 array.
 */
package com.zalnera.wallace.dlt

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.DynamicArray
import org.web3j.abi.datatypes.generated.Uint256

class GetAmountsInFunction : TypeReference<DynamicArray<Uint256>>()
