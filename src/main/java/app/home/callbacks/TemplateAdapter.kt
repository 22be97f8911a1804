/*
 * Shows a fixed strip of twenty clock templates in a RecyclerView, each row inflated from its own
 * layout chosen by the item's type. getItemViewType turns a TemplateItem type into a view type,
 * and onCreateViewHolder turns that view type into a regular or compact "_lower" layout based on
 * screen size. onBindViewHolder then pushes the current weatherData into the template view, sets
 * the row background from the stored "selectedTemp" string and styles the preview button from
 * settings and the theme. Callers own the public fields (items, weatherData, settings and both
 * click callbacks), and the adapter reads them at bind or click time rather than keeping copies.
 */
package app.home.callbacks

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.screenHeightDp
import app.extensions.screenWidthDp
import app.extensions.isDarkTheme
import app.extensions.setOnClickWithView
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ClockGroupView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EigthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ElevenNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FourthOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.NineNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SecondOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TenthNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.ThirdOldView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.TwelveNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import model.TemplateItem

/**
 * One adapter serves every row kind through the single TemplateViewHolder class, so a row's kind
 * lives only in which layout was inflated; view type and item type must agree for the casts in
 * onBindViewHolder to succeed.
 */
class TemplateAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by the caller and indexed directly by adapter position in onBindViewHolder and
     * getItemViewType, so it must hold at least as many entries as getItemCount reports or
     * indexing throws IndexOutOfBoundsException; the adapter itself never adds, removes or
     * notifies about changes.
     */
    val items = ArrayList<TemplateItem>()
    /**
     * Receives the row's adapter position when the whole row is clicked; null means row clicks do
     * nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Invoked with the row's adapter position from the handler set on the textView459 button
     * through setOnClickWithView; null means that button does nothing.
     */
    var onItemLongClick: ((Int) -> Unit)? = null
    /**
     * Pushed into each template view during binding; null skips the weather step entirely, and a
     * new value reaches visible rows only when they are bound again.
     */
    var weatherData: WeatherResponse? = null
    /**
     * Read during binding to choose the preview button's background and tint; replacing it affects
     * only rows bound afterwards.
     */
    var settings: SettingHelper = SettingHelper()

    /**
     * The holder keeps no child references beyond its root view, so each bind looks its children
     * up again with findViewById.
     */
    inner class TemplateViewHolder(val bindView: View) : RecyclerView.ViewHolder(bindView) {

        // Tints every compound drawable of textView with one color; color is a color resource ID,
        // resolved through ContextCompat.getColor against the text view's own context so
        // theme-dependent color values follow that context.
        fun setDrawableTint(textView: TextView, color: Int) {
            val context = textView.context
            // compoundDrawables always returns four slots (left, top, right, bottom) with null
            // where no drawable is set, and the safe call skips those null slots.
            for (drawable in textView.compoundDrawables) {
                // SRC_IN keeps each drawable's shape (its alpha) but replaces its pixels with the
                // single color, so a multicolored icon becomes one flat color; each drawable gets
                // its own filter instance.
                drawable?.colorFilter =
                    PorterDuffColorFilter(
                        ContextCompat.getColor(context, color),
                        PorterDuff.Mode.SRC_IN
                    )
            }
        }
    }


    /**
     * Reports twenty rows regardless of items.size, one for each of the view types 0 to 19 handled
     * in onCreateViewHolder.
     */
    override fun getItemCount(): Int {
        return 20
    }

    /**
     * Binding runs in a fixed order: weather into the template view, row background, preview
     * button click, button styling, then the row click. Every step re-reads shared state
     * (weatherData, the stored "selectedTemp" value, settings, the current theme), so a rebind
     * reflects the latest values.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns TemplateViewHolder.
        holder as TemplateViewHolder
        // Throws IndexOutOfBoundsException when items is shorter than position + 1.
        val item = items[position]
        // Every template layout is searched under the same id, thirdNewTemplatelive. The cast
        // below picks the expected class from item.type, so the layout inflated for that type must
        // place an instance of the matching class under this id, or a ClassCastException is
        // thrown.
        holder.itemView.findViewById<View>(R.id.thirdNewTemplatelive).let {
            // With no weather set, nothing is pushed and the template keeps whatever it showed
            // before.
            weatherData?.let { weather ->
                if (it != null) {
                    // Types 0 to 19 are each tested separately and at most one matches. A type
                    // outside that range, for example 25, matches none, so setWeathers is never
                    // called even though getItemViewType renders that row with the type 4 layout.
                    if (item.type == 0) {
                        (it as ThirdNewTemplate).setWeathers(weather)
                    }
                    // Type 1 rows are inflated from first_old_template or
                    // first_old_template_lower, and the view under thirdNewTemplatelive there is
                    // expected to be a ClockGroupView.
                    if (item.type == 1) {
                        (it as ClockGroupView).setWeathers(weather)
                    }
                    if (item.type == 2) {
                        (it as ThirdOldView).setWeathers(weather)
                    }
                    if (item.type == 3) {
                        (it as FourthOldView).setWeathers(weather)
                    }
                    if (item.type == 4) {
                        (it as FifthOldTemplate).setWeathers(weather)
                    }
                    if (item.type == 5) {
                        (it as SixthOldTemplate).setWeathers(weather)
                    }
                    if (item.type == 6) {
                        (it as SeventhOldTemplate).setWeathers(weather)
                    }
                    if (item.type == 7) {
                        (it as EightOldTemplate).setWeathers(weather)
                    }
                    if (item.type == 8) {
                        (it as FirstNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 9) {
                        (it as SecondNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 10) {
                        (it as SecondOldView).setWeathers(weather)
                    }
                    if (item.type == 11) {
                        (it as FourthNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 12) {
                        (it as FifthNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 13) {
                        (it as SixthNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 14) {
                        (it as SeventhNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 15) {
                        (it as EigthNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 16) {
                        (it as NineNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 17) {
                        (it as TenthNewTemplate).setWeathers(weather)
                    }
                    if (item.type == 18) {
                        (it as ElevenNewTemplate).setWeathers(weather)
                    }
                    // Type 19 pairs with twelve_new_temp or twelve_new_temphome_lower in
                    // onCreateViewHolder.
                    if (item.type == 19) {
                        (it as TwelveNewTemplate).setWeathers(weather)
                    }

                }
            }
        }

        // The stored "selectedTemp" string picks the row background: "0" gives first_tem, and any
        // other non-empty value gives sec_tem.
        holder.itemView.context!!.let { context ->

            val value = SharedHelper.getString(context, "selectedTemp")
            // An empty stored value leaves the row background as it is rather than resetting it.
            if (value != "") {
                // The comparison is an exact string match, so values such as "00" or " 0" select
                // sec_tem.
                if (value == "0") {
                    holder.itemView.setBackgroundResource(R.drawable.first_tem)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.sec_tem)
                }
            }
        }

        // The !! throws NullPointerException if the inflated layout lacks textView459, so every
        // template layout must contain that TextView.
        val viewButton = holder.itemView.findViewById<TextView>(R.id.textView459)!!
        // adapterPosition is read when the click happens rather than captured at bind time, so the
        // callback gets the row's current position; RecyclerView reports NO_POSITION (-1) for a
        // holder no longer in the adapter.
        viewButton.setOnClickWithView {
            onItemLongClick?.invoke(holder.adapterPosition)
        }

        // Styling runs only in light theme, and in dark theme none of these calls are made. Any
        // exception thrown while styling is caught and dropped, so the row click listener below is
        // still registered.
        try {
            if (!holder.itemView.context.isDarkTheme()) {
                // With selectedChoice equal to "bg", selectedBg decides the look; any other value
                // falls to the changebg branch.
                if (settings.selectedChoice == "bg") {
                    // Trace in light theme: selectedBg 0 reaches home_style with black text and
                    // icons, while selectedBg 3 reaches preview_style with whitetutorial text and
                    // icons.
                    if (settings.selectedBg == 0) {

                        if (holder.itemView.context.isDarkTheme()) {
                            viewButton.setBackgroundResource(R.drawable.preview_style)
                            holder.setDrawableTint(viewButton, R.color.whitetutorial)
                            viewButton.setTextColor(holder.itemView.resources.getColor(R.color.whitetutorial))

                        } else {
                            viewButton.setBackgroundResource(R.drawable.home_style)
                            holder.setDrawableTint(viewButton, R.color.black)
                            viewButton.setTextColor(holder.itemView.resources.getColor(R.color.black))

                        }


                    } else {
                        // Any non-zero selectedBg gets preview_style, with whitetutorial applied
                        // to both the text and the drawables.
                        viewButton.setBackgroundResource(R.drawable.preview_style)
                        // setDrawableTint takes the resource ID and resolves it itself, while
                        // setTextColor on the next line needs the color already resolved through
                        // resources.getColor.
                        holder.setDrawableTint(viewButton, R.color.whitetutorial)
                        viewButton.setTextColor(holder.itemView.resources.getColor(R.color.whitetutorial))

                    }
                } else {
                    // Every path in this branch ends with home_style and black text and drawables,
                    // whether changebg is "no" or bgcolor holds any value.
                    if (settings.changebg == "no") {

                        viewButton.setBackgroundResource(R.drawable.home_style)
                        holder.setDrawableTint(viewButton, R.color.black)
                        viewButton.setTextColor(holder.itemView.resources.getColor(R.color.black))

                    } else {

                        // bgcolor is compared as an exact string, so "#f3f3f3" in lower case takes
                        // the else branch; both branches apply the same styling.
                        if (settings.bgcolor == "#F3F3F3") {

                            viewButton.setBackgroundResource(R.drawable.home_style)
                            viewButton.setTextColor(holder.itemView.resources.getColor(R.color.black))
                            holder.setDrawableTint(viewButton, R.color.black)

                        } else {

                            viewButton.setBackgroundResource(R.drawable.home_style)
                            viewButton.setTextColor(holder.itemView.resources.getColor(R.color.black))
                            holder.setDrawableTint(viewButton, R.color.black)

                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }

        // Like the button handler, this reads adapterPosition at click time; because styling
        // errors are caught above, this listener is registered on every bind.
        holder.itemView.setOnClickWithView {
            onItemClick?.invoke(holder.adapterPosition)
        }
    }

    /**
     * Passes the item's type straight through for 0 to 19, exactly the cases onCreateViewHolder
     * handles; any other type becomes 4 and so shows the fifth_old_template layouts. For example,
     * type 7 returns 7 and type -1 returns 4.
     */
    override fun getItemViewType(position: Int): Int {
        // Indexing throws IndexOutOfBoundsException when items has fewer than position + 1
        // entries, the same rule as in onBindViewHolder.
        val item: TemplateItem? = items[position]
        if (item?.type == 0) {
            return 0
        }
        if (item?.type == 1) {
            return 1
        }
        if (item?.type == 2) {
            return 2
        }
        if (item?.type == 3) {
            return 3
        }
        if (item?.type == 4) {
            return 4
        }
        if (item?.type == 5) {
            return 5
        }
        if (item?.type == 6) {
            return 6
        }
        if (item?.type == 7) {
            return 7
        }
        if (item?.type == 8) {
            return 8
        }
        if (item?.type == 9) {
            return 9
        }
        if (item?.type == 10) {
            return 10
        }
        if (item?.type == 11) {
            return 11
        }
        if (item?.type == 12) {
            return 12
        }
        if (item?.type == 13) {
            return 13
        }
        if (item?.type == 14) {
            return 14
        }

        if (item?.type == 15) {
            return 15
        }
        if (item?.type == 16) {
            return 16
        }
        if (item?.type == 17) {
            return 17
        }
        if (item?.type == 18) {
            return 18
        }
        if (item?.type == 19) {
            return 19
        }

        // Fallback view type for unrecognized item types; binding still sees the item's own type,
        // so no weather cast is attempted for such rows.
        return 4
    }

    /**
     * Each view type has a regular layout and a compact "_lower" variant. The compact one is used
     * when screenHeightDp is below the type's threshold (680 for type 0; 673 for types 10, 16, 18
     * and 19; 685 for the rest) or when screenWidthDp is exactly 423. Example: height 675 with
     * width 411 gives type 1 its compact layout (675 < 685), but type 10 its regular one (675 is
     * not below 673).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val default = LayoutInflater.from(parent.context)
            .inflate(R.layout.third_new_template_view, parent, false)
        // View types outside 0 to 19 fall to the else branch and get the regular
        // third_new_template_view layout, though getItemViewType never returns such values.
        return when (viewType) {
            0 -> {
                // inflate with attachToRoot false lets the parent supply layout params while
                // leaving attachment to RecyclerView, which adds the row itself.
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.third_new_template_view, parent, false)

                // Type 0 uses 680 as its height threshold, five below the 685 used by most other
                // types.
                val height = parent.context.screenHeightDp()

                // Short screens and 423dp-wide screens get the compact layout
                if (height < 680) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.third_new_template_view_lower, parent, false)

                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.third_new_template_view_lower, parent, false)
                }

                // The holder wraps whichever layout was chosen; nothing records whether it is the
                // compact variant.
                TemplateViewHolder(inflatedView)
            }
            1 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.first_old_template, parent, false)
                val height = parent.context.screenHeightDp()


                // Width is checked only when height is at or above the threshold; either condition
                // alone selects the compact layout.
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.first_old_template_lower, parent, false)
                }  else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.first_old_template_lower, parent, false)
                }

                TemplateViewHolder(inflatedView)
            }
            2 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.third_old_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.third_old_view_lower, parent, false)
                }  else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.third_old_view_lower, parent, false)
                }

                TemplateViewHolder(inflatedView)
            }
            3 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fourth_old_view, parent, false)
                val height = parent.context.screenHeightDp()

                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fourth_old_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fourth_old_view_lower, parent, false)
                }

                TemplateViewHolder(inflatedView)
            }
            // Type 4 is also the view type returned for every unrecognized item type, so these
            // layouts are the ones shown for such items.
            4 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fifth_old_template, parent, false)

                val height = parent.context.screenHeightDp()

                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fifth_old_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fifth_old_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            5 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.sixth_old_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.sixth_old_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.sixth_old_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            6 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.seventh_old_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.seventh_old_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.seventh_old_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }

            // Type 7 pairs with EightOldTemplate in onBindViewHolder's weather cast.
            7 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.eight_old_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eight_old_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eight_old_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            8 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.first_new_template_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.first_new_template_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.first_new_template_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            9 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.second_new_template_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.second_new_template_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.second_new_template_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            10 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.second_old_view, parent, false)
                val height = parent.context.screenHeightDp()
                // With the lower 673 threshold, a screen 680 high gets this type's regular layout,
                // while most other types switch to their compact layout at that height.
                if (height < 673) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.second_old_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.second_old_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            11 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fourth_new_template_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fourth_new_template_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fourth_new_template_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            12 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fifth_new_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fifth_new_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.fifth_new_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            13 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.sixth_new_template_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.sixth_new_template_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.sixth_new_template_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            14 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.seventh_new_template_view, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.seventh_new_template_view_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.seventh_new_template_view_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }

            15 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.eigth_new_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eigth_new_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eigth_new_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            // Type 16 also uses the 673 threshold and pairs with NineNewTemplate in
            // onBindViewHolder.
            16 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.nine_new_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 673) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.nine_new_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.nine_new_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }

            17 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.tenth_new_template, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 685) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.tenth_new_template_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.tenth_new_template_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }

            // Type 18 uses the 673 threshold and pairs with ElevenNewTemplate in onBindViewHolder.
            18 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.eleven_new_layout_temp, parent, false)
                val height = parent.context.screenHeightDp()
                if (height < 673) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eleven_new_layout_temp_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.eleven_new_layout_temp_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            19 -> {
                var inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.twelve_new_temp, parent, false)
                val height = parent.context.screenHeightDp()
                // The compact variant here is named twelve_new_temphome_lower, not the base layout
                // name plus "_lower" as in the other types.
                if (height < 673) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.twelve_new_temphome_lower, parent, false)
                } else if (parent.context.screenWidthDp() == 423) {
                    inflatedView =
                        LayoutInflater.from(parent.context).inflate(R.layout.twelve_new_temphome_lower, parent, false)
                }
                TemplateViewHolder(inflatedView)
            }
            else -> TemplateViewHolder(default)
        }
    }


}
