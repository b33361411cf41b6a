package app.util

import app.network.NodeListUtils
import com.zalnera.wallace.data.model.WNetwork

/**
 * The node a send goes through, as the send screen hands it to SendUseCase (its last argument):
 * one of the network's nodes, or empty for a network that lists none (Cosmos sends use the LCD).
 */
fun derivationPath(network: WNetwork): String = NodeListUtils.pickNodeOrNull(network.nodeList) ?: ""
