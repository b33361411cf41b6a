package com.zalnera.wallace.presentation.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClick
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WNetwork

/**
 * The networks of one account on the account list; a tap reports the network to the listener,
 * which opens that account's address on it.
 */
class ManageNetworkAdapter(var items: MutableList<WNetwork>) : RecyclerView.Adapter<ManageNetworkAdapter.NetworkViewHolder>() {
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NetworkViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_manage_network, parent, false)
    )

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = items[position]
        holder.nameView.text = network.networkLayName
        holder.itemView.setOnClick { listener?.onNetworkSelected(network) }
    }

    override fun getItemCount() = items.size

    class NetworkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_network_name)
    }

    interface Listener {
        fun onNetworkSelected(network: WNetwork)
    }
}
