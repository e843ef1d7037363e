package competent.groove.feetport.ui.teamDirectory.users.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords

/**
 * Users to pick, one or several (multiSelect), for example the team of a meeting. Each change of
 * the selection is reported with the whole selection; users picked before the list loads (by id)
 * stay picked.
 */
class UserListAdapter(
    private val context: Context,
    private val multiSelect: Boolean,
    private val listener: UserItemListener
) : RecyclerView.Adapter<UserListAdapter.UserHolder>() {

    interface UserItemListener {
        fun onUsersLoaded(users: List<UserListRecords>?)
    }

    private val users = ArrayList<UserListRecords>()
    private val selected = LinkedHashMap<String, UserListRecords>()

    class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedIcon: ImageView = itemView.findViewById(R.id.selectedIcon)
        val initial: TextView = itemView.findViewById(R.id.initialText)
        val label: TextView = itemView.findViewById(R.id.labelText)
    }

    fun setUsers(list: List<UserListRecords>) {
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedUsers(list: List<UserListRecords>) {
        selected.clear()
        list.forEach { selected["" + it.id] = it }
        notifyDataSetChanged()
        listener.onUsersLoaded(ArrayList(selected.values))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        return UserHolder(LayoutInflater.from(context).inflate(R.layout.list_assign_user_item, parent, false))
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users[position]
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").trim()
            .ifEmpty { user.username ?: "" }
        holder.label.text = name
        holder.initial.text = name.take(1).uppercase()
        holder.selectedIcon.visibility = if (selected.containsKey("" + user.id)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val key = "" + user.id
            if (selected.containsKey(key)) {
                selected.remove(key)
            } else {
                if (!multiSelect) selected.clear()
                selected[key] = user
            }
            notifyDataSetChanged()
            listener.onUsersLoaded(ArrayList(selected.values))
        }
    }

    override fun getItemCount(): Int = users.size
}
