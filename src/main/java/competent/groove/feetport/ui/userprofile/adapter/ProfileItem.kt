package competent.groove.feetport.ui.userprofile.adapter

/** One text of the profile screen: a row's label or its value. */
data class ProfileItem(val text: String?)
