// Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin
// generates from res/layout/activity_new_create_task.xml (the plugin is not part of this build).
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_new_create_task

import com.feetport.bsnl.sfas.salesport.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.previousButton: com.github.clans.fab.FloatingActionButton get() = findViewById(R.id.previousButton)
val android.app.Activity.tabs: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabs)
val android.app.Activity.commentButton: com.github.clans.fab.FloatingActionButton get() = findViewById(R.id.commentButton)
val android.app.Activity.viewpager: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewpager)
val android.app.Activity.nextButton: com.github.clans.fab.FloatingActionButton get() = findViewById(R.id.nextButton)
