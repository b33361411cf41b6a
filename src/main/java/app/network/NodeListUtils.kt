package app.network

/**
 * Picks the node a call goes to from a network's node list: any of them, at random, so calls
 * spread over the list.
 */
object NodeListUtils {
    fun pickNodeOrNull(nodeList: List<String>?): String? = nodeList?.randomOrNull()

    fun pickNode(nodeList: List<String>?): String =
        pickNodeOrNull(nodeList) ?: throw IllegalStateException("No node in $nodeList")
}
