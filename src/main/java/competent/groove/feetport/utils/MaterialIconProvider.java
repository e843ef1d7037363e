/*
 * Supplies ordered lists of icon values from the Material icon library: one fixed list of three,
 * and one built for a user's profile. profileIcons yields ten entries, or eleven when the birthday
 * holds a real date. The cake icon is then inserted between the contact-mail and home icons, so
 * each later position shifts by one when it appears.
 */
package competent.groove.feetport.utils;

import competent.groove.feetport.data.db.model.LoginUser;

import java.util.ArrayList;

public final class MaterialIconProvider {
    public static final MaterialIconProvider INSTANCE = new MaterialIconProvider();

    private MaterialIconProvider() {
    }

    /**
     * Returns ANDROID, ANDROID, WRENCH in a new list on each call, so a caller may change it
     * without affecting later calls.
     */
    public final ArrayList<net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue> defaultIcons() {
        ArrayList<net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue> arrayList = new ArrayList<>();
        net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue icon = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ANDROID;
        arrayList.add(icon);
        arrayList.add(icon);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.WRENCH);
        return arrayList;
    }

    public final ArrayList<net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue> profileIcons(LoginUser userProfileInfo) {
        ArrayList<net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue> arrayList = new ArrayList<>();
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ACCOUNT_CIRCLE);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.BRIEFCASE);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.DOMAIN);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ACCOUNT_BOX);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.TIMELAPSE);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.PHONE);
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CONTACT_MAIL);
        // A blank or whitespace-only birthday, or "0000-00-00" in any letter case, leaves the list
        // at ten entries.
        String birthday = userProfileInfo.getBirthday();
        // The birthday row is shown only when a real date is set.
        if (birthday.trim().length() > 0 && !"0000-00-00".equalsIgnoreCase(userProfileInfo.getBirthday())) {
            arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CAKE_VARIANT);
        }
        arrayList.add(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.HOME);
        // The same icon is added twice and fills the last two positions.
        net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue icon = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ACCOUNT_MULTIPLE;
        arrayList.add(icon);
        arrayList.add(icon);
        return arrayList;
    }
}
