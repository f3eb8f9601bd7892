/*
 * Lists points in a RecyclerView, labelling each with its name. When a user location was given,
 * the label also shows the straight-line distance in kilometres. setPoints replaces the data and
 * redraws every row, and tapping a row passes the point id as a string to onSelectItem.
 */
package fr.velnerel.cheminurbainv.adapter

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.velnerel.cheminurbainv.R
import fr.velnerel.openexplore.model.Point

class AdapterPoints(
        val context: Context,
        val onSelectItem: (String) -> Unit,
        val userLocation: Location? = null
) : RecyclerView.Adapter<AdapterPoints.PointHolder>() {
    /**
     * Stays null until setPoints runs, and getItemCount then reports zero rows.
     */
    private var mPoints: List<Point>? = null

    fun setPoints(points: List<Point>) {
        mPoints = points
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointHolder {
        return PointHolder(LayoutInflater.from(context).inflate(R.layout.item_point, parent, false))
    }

    override fun onBindViewHolder(holder: PointHolder, position: Int) {
        val point = mPoints?.get(position)
        var labelPoi = point?.name

        //Distance
        val results = FloatArray(1)
        if (userLocation != null && point?.latitude != null && point.longitude != null) {
            Location.distanceBetween(userLocation.latitude, userLocation.longitude, point.latitude as Double, point.longitude as Double, results)
        }
        // results stays 0 when no distance was computed, so the suffix is skipped, and a point
        // exactly at the user's spot shows no distance either. For example, 1534 m becomes 1.534
        // and " (1.53km) " is appended. String.format uses the default locale, so the decimal
        // separator may be a comma.
        val distance = results.first() / 1000
        if (distance > 0) {
            labelPoi += String.format(" (%.2fkm) ", distance)
        }

        holder.itemView.findViewById<TextView>(R.id.textName).text = labelPoi

        holder.itemView.setOnClickListener {
            if (point != null && point.id != null) {
                onSelectItem(point.id.toString())
            }
        }
    }

    override fun getItemCount(): Int = mPoints?.size ?: 0

    class PointHolder(view: View) : RecyclerView.ViewHolder(view)
}
