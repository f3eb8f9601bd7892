/*
 * Shows one switch per type so the user can turn it on or off. A switch's initial state comes from
 * the boolean preference keyed "name" plus the type id, and it defaults to on. Toggling passes the
 * id and new state to onSwitchItem, which is left to store it. setTypes replaces the list and
 * redraws every row.
 */
package fr.velnerel.cheminurbainv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import fr.velnerel.cheminurbainv.R
import fr.velnerel.kotlintools.ext.getBooleanPreference
import fr.velnerel.openexplore.model.Type

class AdapterType(
        val context: Context,
        val onSwitchItem: (String, Boolean) -> Unit
) : RecyclerView.Adapter<AdapterType.TypeHolder>() {
    private var mTypes: List<Type> = emptyList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        return TypeHolder(LayoutInflater.from(context).inflate(R.layout.item_type_notification, parent, false))
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val type = mTypes[position]

        holder.itemView.findViewById<SwitchCompat>(R.id.switchCompat).text = type.name ?: ""
        // The old listener is cleared before isChecked is set. Otherwise a recycled holder would
        // fire the previous row's callback with this row's state.
        holder.itemView.findViewById<SwitchCompat>(R.id.switchCompat).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<SwitchCompat>(R.id.switchCompat).isChecked = context.getBooleanPreference("name" + type.id, true)

        holder.itemView.findViewById<SwitchCompat>(R.id.switchCompat).setOnCheckedChangeListener { _, isChecked ->
            onSwitchItem(type.id, isChecked)
        }
    }

    override fun getItemCount(): Int = mTypes.size

    fun setTypes(types: List<Type>) {
        mTypes = types
        notifyDataSetChanged()
    }

    class TypeHolder(view: View) : RecyclerView.ViewHolder(view)
}
