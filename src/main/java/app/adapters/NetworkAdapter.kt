/*
 * Shows WNetwork rows by their lay name, highlights the one whose network equals
 * selectedNetwork's, and reports taps to a listener. Writing selectedNetwork marks the previously
 * selected row and the new one for redraw. On rebind, each row compares its network with the
 * current selection. The checked row gets a white tint; the others get nickel. A tap changes
 * nothing here, so the listener's owner must set selectedNetwork for the highlight to move.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WNetwork
import com.zalnera.wallace.databinding.AdapterNetworkFilterBinding as NetworkFilterItemBinding
import extensions.setOnClick

class NetworkAdapter :
    RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {
    var items: ArrayList<WNetwork> = arrayListOf()
    var listener: OnNetworkClickListener? = null

    /**
     * The old row is redrawn after the new value is stored, so it binds as unchecked. Example:
     * items [X, Y], X selected, set to Y: rows 0 and 1 refresh, and only row 1 then matches.
     */
    var selectedNetwork: WNetwork? = null
        set(value) {
            if (value != null) {
                if (field != null) {
                    notifyItemChanged(items.indexOf(field!!))
                    field = null
                }
                field = value
                notifyItemChanged(items.indexOf(field))
            } else {
                // Clearing the selection refreshes just the old row.
                if (field != null) {
                    notifyItemChanged(items.indexOf(field!!))
                    field = null
                }
                field = value
            }
        }

    interface OnNetworkClickListener { fun onNetworkClick(item: WNetwork) }

    /**
     * The holder's root view is the binding's id view, which also supplies the context for colours
     * below.
     */
    class NetworkViewHolder(val binding: NetworkFilterItemBinding): RecyclerView.ViewHolder(binding.id)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetworkViewHolder {
        val binding = NetworkFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val item = items[position]
        // Comparison is by the network field, so distinct WNetwork objects sharing it both show as
        // checked.
        val isChecked = selectedNetwork?.network == item.network

        with(holder) {
            binding.run {
                description.text = item.networkLayName

                // name only displays the selection; taps are taken by itemView.
                name.isEnabled = false
                name.isClickable = false
                name.isChecked = isChecked
                name.buttonTintList = ContextCompat.getColorStateList(
                    id.context, if (isChecked) R.color.white else R.color.nickel
                )
                description.setTextColor(
                    ContextCompat.getColorStateList(
                        id.context, if (isChecked) R.color.white else R.color.nickel
                    )
                )
            }

            // Passes the network at the position captured when this row was bound.
            itemView.setOnClick {
                listener?.onNetworkClick(items[position])
            }
        }
    }

    override fun getItemCount() = items.count()
}
