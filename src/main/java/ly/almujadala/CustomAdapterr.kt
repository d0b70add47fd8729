/*
 * Feeds a RecyclerView from a list of data entries, inflating recycler_row for each holder and
 * filling in its name, id text and image when it is bound. Binding also installs a click listener
 * that chooses a screen by the entry's id, and it plays a scale-up animation. Because both happen
 * in bindData, a recycled row gets a fresh listener and replays the animation each time it is
 * bound to a new position.
 */
package ly.almujadala

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the list it is given, not a copy, and positions index straight into it, so the item count
 * and bound entries follow that same list.
 */
class CustomAdapterr(val surahList: ArrayList<data>) : RecyclerView.Adapter<CustomAdapterr.ViewHolder>() {

    /**
     * mydata starts as null when the holder is created and is set only by onBindViewHolder.
     */
    class ViewHolder(itemView: View , var mydata: data?=null): RecyclerView.ViewHolder(itemView) {
        /**
         * The typeface is created from the asset once for each holder and then reused on every
         * bind of that holder.
         */
        var mycustum = Typeface.createFromAsset(itemView.context.assets, "font/qww.ttf")

        fun bindData(surah : data){ // to display the data

            itemView.findViewById<TextView>(R.id.tx_name).text=surah.name
            itemView.findViewById<TextView>(R.id.tx_age).text=surah.id.toString()
            itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(surah.image)
            itemView.findViewById<TextView>(R.id.tx_name).setTypeface(mycustum)
            itemView.setOnClickListener {


                // An id below 0 or above 8 matches no branch, so clicking such a row starts
                // nothing.
                when (surah.id){
                    // each id opens its own activity
                    0 -> {
                        val intent = Intent(itemView.context,S1::class.java)
                        itemView.context.startActivity(intent)
                    }
                    1 ->{
                        val intent = Intent(itemView.context,S2::class.java)
                        itemView.context.startActivity(intent)
                    }
                    2 ->{
                        val intent = Intent(itemView.context,S3::class.java)
                        itemView.context.startActivity(intent)
                    }
                    3 ->{
                        val intent = Intent(itemView.context,S4::class.java)
                        itemView.context.startActivity(intent)
                    }
                    4 ->{
                        val intent = Intent(itemView.context,S5::class.java)
                        itemView.context.startActivity(intent)
                    }
                    5 ->{
                        val intent = Intent(itemView.context,S6::class.java)
                        itemView.context.startActivity(intent)
                    }
                    6 ->{
                        val intent = Intent(itemView.context,S7::class.java)
                        itemView.context.startActivity(intent)
                    }
                    7 ->{
                        val intent = Intent(itemView.context,S8::class.java)
                        itemView.context.startActivity(intent)
                    }
                    8 ->{
                        val intent = Intent(itemView.context,S9::class.java)
                        itemView.context.startActivity(intent)
                    }
                }
            }
            // Scales from 0 to full size around the view's centre (pivot 0.5 of its own width and
            // height) over 500 ms. The overshoot interpolator lets it pass full size briefly
            // before it settles.
            val animation  = ScaleAnimation (0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 500
            animation.interpolator = OvershootInterpolator()
            itemView.startAnimation(animation)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val item=LayoutInflater.from(parent.context).inflate(R.layout.recycler_row, parent,false)
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(surahList[position])
        // bindData takes the entry as its argument and does not read this field, so setting it
        // after binding changes nothing that is shown.
        holder.mydata=surahList[position]
    }
    override fun getItemCount(): Int {
        return surahList.size
    }

}
