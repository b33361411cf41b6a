package org.web3j.abi

/**
 * Stands for web3j's static-array builder (private in the served 4.8.7's TypeDecoder) as an
 * obfuscated build names it, for the merged decode lambda in app.rewards.heatmap.CallbackDispatcher:
 * the array type of the reference holding the elements, built by the served TypeDecoder.
 */
object f_2 {
    @JvmStatic
    fun i(type: TypeReference<*>, elements: List<*>): Any = TypeDecoder.instantiateType(type, elements)
}
