/*
 * Shows the language list with one radio mark, on the row whose index equals selectedPosition. A
 * tap moves that index to the tapped row, redraws the old and new rows, then calls
 * onLanguageClick. onItemSelected and listener both read and write that same callback, so setting
 * any one of the three replaces it for all.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.LanguageItem
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

/**
 * The language list. A tap marks that row as the choice and reports its position and language;
 * selectedPosition is the row marked at first.
 */
class LanguageAdapter(
    private val languages: List<LanguageItem>,
    var selectedPosition: Int
) : RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>() {

    var onLanguageClick: ((Int, LanguageItem) -> Unit)? = null

    /** The same listener under the name HomeClickListener's row branch calls. */
    var onItemSelected: ((Int, LanguageItem) -> Unit)? by this::onLanguageClick

    /** The languages listed. */
    val items get() = languages

    /**
     * A second alias of onLanguageClick, written out as a getter and setter; it keeps no state of
     * its own.
     */
    var listener: ((Int, LanguageItem) -> Unit)?
        get() = onLanguageClick
        set(value) {
            onLanguageClick = value
        }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws when the holder is created if item_language lacks this id.
         */
        val name: TextView = itemView.findViewById<TextView>(R.id.languageName)!!
        val radio: ImageView = itemView.findViewById<ImageView>(R.id.languageRadio)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
    )

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val language = languages[position]
        holder.name.text = language.name
        holder.radio.setImageResource(
            if (position == selectedPosition) R.drawable.selected_radio else R.drawable.unselected_radio
        )
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than taken from bind, because the bound one
            // may be stale after rows move; NO_POSITION means the row is being removed, so the tap
            // is ignored.
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = clicked
            // Both rows rebind. For example, with 2 selected, a tap on row 5 gives row 2
            // unselected_radio and row 5 selected_radio.
            notifyItemChanged(previous)
            notifyItemChanged(clicked)
            onLanguageClick?.invoke(clicked, languages[clicked])
        }
    }
}
