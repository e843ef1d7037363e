// Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin
// generates from res/layout/activity_select_assign_user.xml (the plugin is not part of this build).
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_select_assign_user

import com.feetport.bsnl.sfas.salesport.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.userList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.userList)
val android.app.Activity.btnConfirm: android.widget.Button get() = findViewById(R.id.btnConfirm)
