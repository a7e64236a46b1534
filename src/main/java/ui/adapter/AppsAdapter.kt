package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AppItemListener
import app.databinding.ItemAppBinding
import com.b01t.btwatchfinder.datalayers.models.AppModel

/**
 * Rows of installed apps, each with a switch for forwarding its notifications to the watch.
 * Positions reported to the listener index the list given to setItems.
 */
class AppsAdapter(
    private val context: Context,
    private val appItemListener: AppItemListener
) : RecyclerView.Adapter<AppsAdapter.AppViewHolder>() {

    private var apps = ArrayList<AppModel>()

    // The list is kept, not copied, so the caller's models and the rows stay the same objects.
    fun setItems(items: ArrayList<AppModel>) {
        apps = items
        notifyDataSetChanged()
    }

    /**
     * position must be inside the current list; the model is changed in place and only that row is
     * redrawn.
     */
    fun updateNotifier(position: Int, enabled: Boolean) {
        apps[position].setAppNotifier(enabled)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies its layout params.
        val binding = ItemAppBinding.inflate(LayoutInflater.from(context), parent, false)
        return AppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.apply {
            ivAppIcon.setImageDrawable(app.icon)
            tvAppName.text = app.appName
            // The old listener is removed first, so setting a recycled row's state is not
            // reported as a user change.
            swNotify.setOnCheckedChangeListener(null)
            swNotify.isChecked = app.appNotifier
            // bindingAdapterPosition is read at tap time, so a moved row reports its current
            // index, or -1 once removed.
            swNotify.setOnCheckedChangeListener { _, isChecked ->
                appItemListener.onNotifierChanged(isChecked, holder.bindingAdapterPosition)
            }
            // A tap on the rest of the row opens settings for the same position.
            root.setOnClickListener { appItemListener.openAppSettings(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount() = apps.size

    class AppViewHolder(val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root)
}
