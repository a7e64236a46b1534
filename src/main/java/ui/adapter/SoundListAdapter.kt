/*
 * Shows a list of sound names in which one row at a time is highlighted with a selected colour and
 * a done icon. A preselected position is applied the first time that row is bound and is then
 * tracked like any other selection. A click records the new selection, refreshes both the
 * previously and the newly selected rows so they redraw, and reports the clicked position to the
 * SoundSelectListener.
 */
package ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSoundBinding
import com.b01t.btwatchfinder.R
import interfaces.SoundSelectListener

open class SoundListAdapter(
    private val context: Context,
    private var lstSound: ArrayList<String>,
    private var preselectedPosition: Int,
    private var soundSelectListener: SoundSelectListener
) : RecyclerView.Adapter<SoundListAdapter.SoundViewHolder>() {
    /**
     * Both fields use -1 to mean no row; prevSelected is the row currently drawn as highlighted,
     * so it can be redrawn when another row is chosen.
     */
    private var selectedPosition = -1
    private var prevSelected = -1

    private fun onItemClick(thisSoundListAdapter: SoundListAdapter, soundViewHolder: SoundViewHolder, view: View)
    {
        // A row detached before its click was handled has no position (-1) and is ignored.
        if (soundViewHolder.adapterPosition == RecyclerView.NO_POSITION) return
        thisSoundListAdapter.selectedPosition = soundViewHolder.adapterPosition
        // Clicking the row that is already selected refreshes nothing, but the listener is still
        // called.
        if (thisSoundListAdapter.prevSelected != thisSoundListAdapter.selectedPosition) {
            if (thisSoundListAdapter.prevSelected != -1) thisSoundListAdapter.notifyItemChanged(
                thisSoundListAdapter.prevSelected
            )
            thisSoundListAdapter.prevSelected = thisSoundListAdapter.selectedPosition
            thisSoundListAdapter.notifyItemChanged(thisSoundListAdapter.selectedPosition)
        }
        // For example, with row 2 selected, a click on row 5 rebinds rows 2 and 5 and reports 5 to
        // the listener.
        thisSoundListAdapter.soundSelectListener.onSoundSelected(soundViewHolder.adapterPosition)
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val text = lstSound[position]
        // A drawable is fetched per bind and mutated, so each row has its own colour state.
        val bg = ContextCompat.getDrawable(context, R.drawable.drawable_sound_item_bg)?.mutate()
        // The highlight is chosen by comparing the holder's adapter position with
        // selectedPosition; every other row gets a transparent background and no end icon.
        if (holder.adapterPosition == selectedPosition) {
            (bg as GradientDrawable).setColor(ContextCompat.getColor(context, com.module.R.color.soundSelectedBg))
            holder.binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_done,
                0
            )
        } else {
            (bg as GradientDrawable).setColor(ContextCompat.getColor(context, com.module.R.color.transparent))
            holder.binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                com.module.R.color.transparent,
                0
            )
        }

        // Initially selected sound is highlighted once, then tracked as the previous selection
        if (holder.adapterPosition == preselectedPosition) {
            (bg as GradientDrawable).setColor(ContextCompat.getColor(context, com.module.R.color.soundSelectedBg))
            holder.binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_done,
                0
            )
            // Recording it as prevSelected lets the first click un-highlight this row, and as
            // selectedPosition keeps it highlighted when it is bound again.
            prevSelected = preselectedPosition
            selectedPosition = preselectedPosition
            // Reset so this block runs only once; later highlighting relies on selectedPosition
            // alone.
            preselectedPosition = -1
        }

        holder.binding.tvSound.text = text
        holder.binding.tvSound.background = bg

        // The click handler is set again on each bind and reads the holder's current position when
        // the click happens.
        holder.binding.root.setOnClickListener {
            onItemClick(this@SoundListAdapter, holder, it)
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SoundViewHolder {
        return SoundViewHolder(
            binding = ItemSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun getItemCount() = lstSound.size

    class SoundViewHolder(
        val binding: ItemSoundBinding
    ):
        RecyclerView.ViewHolder(
            binding.root
        )
}
