/*
 * Lists networks as checkable rows for a single-choice filter. A null selectedNetwork means no
 * filter, and the row with an empty chainId is then the checked one. Tapping an unchecked row
 * reports either null or that network to the listener. The adapter never sets selectedNetwork, so
 * the owner must set it and rebind.
 */
package app.adapters

import app.helpers.ViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClick
import com.zalnera.wallace.databinding.AdapterNetworkFilterBinding as NetworkFilterItemBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WNetwork

class NetworkFilterAdapter : RecyclerView.Adapter<NetworkFilterAdapter.NetworkViewHolder>() {

    interface OnNetworkSelectedListener {
        fun onNetworkSelected(network: WNetwork?)
    }

    var listener: OnNetworkSelectedListener? = null
    @JvmField var selectedNetwork: WNetwork? = null
    @JvmField val items = ArrayList<WNetwork>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        return NetworkViewHolder(
            NetworkFilterItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = items[position]
        // Rows match on the network string alone. With no selection, only rows whose chainId is
        // empty are checked.
        val checked = network.network == selectedNetwork?.network
                || (selectedNetwork == null && network.chainId.isEmpty())

        // A row with no lay name and no network string gets the no-selection label from resources.
        if (network.networkLayName.isEmpty() && network.network.isEmpty()) {
            holder.binding.description.text = holder.binding.root.context
                .getString(R.string.networks_filter_non_selected_label)
        } else {
            holder.binding.description.text = network.networkLayName
        }

        holder.binding.name.isChecked = checked
        holder.binding.name.isEnabled = false
        holder.binding.name.isClickable = false

        holder.itemView.setDebouncedClick {
            // Recomputed at tap time from the current selectedNetwork, not from the value seen at
            // bind.
            val checked = network.network == selectedNetwork?.network
                    || (selectedNetwork == null && network.chainId.isEmpty())

            // Tapping the checked row does nothing. An unchecked row with empty network and
            // chainId clears the filter by sending null.
            if (!checked && network.network.isEmpty() && network.chainId.isEmpty()) {
                listener?.onNetworkSelected(null)
            } else if (!checked) {
                listener?.onNetworkSelected(network)
            }
        }
    }

    class NetworkViewHolder(val binding: NetworkFilterItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    // Screens hand over the whole new list.
    fun submitList(list: List<WNetwork>?) = ViewHelpers.update(this, items, list.orEmpty())
}
