/*
 * Fills each onboarding page, inflated from onboarding_item, with its title, message and image.
 * Only one of three image views is shown per page. The page titled "Alarm, Timer & More" uses
 * img2. Other pages use img3 when the screen is exactly 423 dp wide, and img otherwise. The items
 * list is supplied from outside before the adapter is attached.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.screenWidthDp
import app.extensions.setOnClickWithView
import com.bumptech.glide.Glide
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

class OnBoardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = arrayListOf<OnBoardingItem>()
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        // The count is fixed at 3 whatever items holds, so items must contain at least three
        // entries or items[position] throws.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        val item = items[position]

        val title = item.title

        holder.itemView.apply {
            try {
                val message = this.findViewById<TextView>(R.id.msgText)!!
                val titleText = this.findViewById<TextView>(R.id.titleText)!!
                val img = this.findViewById<ImageView>(R.id.img_onboarding)!!
                val img2 = this.findViewById<ImageView>(R.id.img_onboarding2)!!
                val img3 = this.findViewById<ImageView>(R.id.img_onboarding3)!!

                // The exact title string picks the layout, so renaming that page's title in the
                // pager setup moves it to the other image views.
                if (title == "Alarm, Timer & More") {
                    img2.visibility= View.VISIBLE
                    img.visibility= View.GONE
                    img3.visibility= View.GONE

                    Glide.with(img2)
                        .load(item.imageRes)
                        .into(img2)
                }else{
                    img2.visibility= View.GONE
                    if(context.screenWidthDp() == 423) {
                        img3.visibility= View.VISIBLE
                        img.visibility= View.GONE
                    }else{
                        img.visibility= View.VISIBLE
                        img3.visibility= View.GONE
                    }


                    // The image is loaded into both img3 and img, so whichever one the width check
                    // left visible already shows it.
                    Glide.with(img3)
                        .load(item.imageRes)
                        .into(img3)


                    Glide.with(img)
                        .load(item.imageRes)
                        .into(img)

                }
                message.text = item.message
                titleText.text = title
            } catch (e: Exception) {
            }
        }.setOnClickWithView { }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return ViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.onboarding_item,
                        parent, false
                    )
            )

    }
}
