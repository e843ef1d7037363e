package competent.groove.feetport.ui.teamDirectory.users.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords

/**
 * The team directory's user rows: initial, name and designation, and a contact button. A tap on
 * the row asks for the user's details, the button for the contact actions (call, mail, navigate).
 * The user list, the team list and the filter results each listen through their own interface.
 */
class UserListAdapter2 private constructor(
    private val context: Context,
    private val onDetail: (UserListRecords) -> Unit,
    private val onAction: (UserListRecords) -> Unit
) : RecyclerView.Adapter<UserListAdapter2.UserViewHolder>() {

    interface Callback {
        fun onContactActionRequested(data: UserListRecords)

        fun onContactDetailRequested(data: UserListRecords)
    }

    interface Listener {
        fun onContactActionRequested(record: UserListRecords)

        fun onContactDetailsRequested(record: UserListRecords)
    }

    interface ContactListener {
        fun onContactClicked(data: UserListRecords)

        fun onContactActionRequested(data: UserListRecords)
    }

    constructor(context: Context, callback: Callback) :
        this(context, { callback.onContactDetailRequested(it) }, { callback.onContactActionRequested(it) })

    constructor(context: Context, listener: Listener) :
        this(context, { listener.onContactDetailsRequested(it) }, { listener.onContactActionRequested(it) })

    constructor(context: Context, listener: ContactListener) :
        this(context, { listener.onContactClicked(it) }, { listener.onContactActionRequested(it) })

    private val users = ArrayList<UserListRecords>()

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val initial: TextView = itemView.findViewById(R.id.initialText)
        val name: TextView = itemView.findViewById(R.id.nameText)
        val designation: TextView = itemView.findViewById(R.id.designationText)
        val contact: View = itemView.findViewById(R.id.contactButton)
    }

    /** Shows these users in place of the ones shown before. */
    fun setItems(list: List<UserListRecords>) {
        users.clear()
        users.addAll(list)
        notifyDataSetChanged()
    }

    fun updateData(list: List<UserListRecords>) = setItems(list)

    fun updateItems(list: List<UserListRecords>) = setItems(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(LayoutInflater.from(context).inflate(R.layout.list_directory_user_item, parent, false))
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").trim()
            .ifEmpty { user.username ?: "" }
        holder.name.text = name
        holder.initial.text = name.take(1).uppercase()
        holder.designation.text = user.designation ?: ""
        holder.designation.visibility = if (user.designation.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { onDetail(user) }
        holder.contact.setOnClickListener { onAction(user) }
    }

    override fun getItemCount(): Int = users.size
}
