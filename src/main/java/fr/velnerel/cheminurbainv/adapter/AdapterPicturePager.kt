/*
 * Feeds a ViewPager with one ImageView per image URL and loads each image through Picasso. isSmall
 * chooses between centre cropping for small views and fitting the whole image inside for large
 * ones. Tapping a page reports its index to the optional onItemClick callback.
 */
package fr.velnerel.cheminurbainv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Picasso
import fr.velnerel.cheminurbainv.R

class AdapterPicturePager(val context: Context, val images: List<String>, val isSmall: Boolean = true, val onItemClick: ((Int) -> Unit)? = null) : PagerAdapter() {
    private val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * instantiateItem returns the ImageView itself as the page key, so this comparison matches a
     * page to its view.
     */
    override fun isViewFromObject(v: View, obj: Any): Boolean = v == obj

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = layoutInflater.inflate(R.layout.item_picture_pager, container, false) as ImageView

        if (isSmall) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP

            Picasso.get().load(images[position]).fit().centerCrop().into(view)
        } else {
            view.scaleType = ImageView.ScaleType.FIT_CENTER

            Picasso.get().load(images[position]).fit().centerInside().into(view)
        }
        // The listener captures this page's position. destroyItem drops the view rather than
        // rebinding it, so the index cannot go stale.
        view.setOnClickListener({
            onItemClick?.invoke(position)
        })
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }
}
