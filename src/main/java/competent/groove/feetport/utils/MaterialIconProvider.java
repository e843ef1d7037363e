package competent.groove.feetport.utils;

import competent.groove.feetport.data.db.model.LoginUser;

import java.util.ArrayList;

public final class MaterialIconProvider {
    public static final MaterialIconProvider INSTANCE = new MaterialIconProvider();

    private MaterialIconProvider() {
    }

    /**
     * Always three entries, and the first two are the same icon.
     */
    public final ArrayList<net.steamcrafted.materialiconlib.a.b> defaultIcons() {
        ArrayList<net.steamcrafted.materialiconlib.a.b> arrayList = new ArrayList<>();
        net.steamcrafted.materialiconlib.a.b icon = net.steamcrafted.materialiconlib.a.b.ANDROID;
        arrayList.add(icon);
        arrayList.add(icon);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.WRENCH);
        return arrayList;
    }

    /**
     * Returns nine icons, or ten when a birthday is set. Every icon after the optional cake moves
     * by one position, so callers that index by position must handle both lengths.
     */
    public final ArrayList<net.steamcrafted.materialiconlib.a.b> profileIcons(LoginUser userProfileInfo) {
        ArrayList<net.steamcrafted.materialiconlib.a.b> arrayList = new ArrayList<>();
        arrayList.add(net.steamcrafted.materialiconlib.a.b.ACCOUNT_CIRCLE);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.BRIEFCASE);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.DOMAIN);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.ACCOUNT_BOX);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.TIMELAPSE);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.PHONE);
        arrayList.add(net.steamcrafted.materialiconlib.a.b.CONTACT_MAIL);
        // getBirthday() must not be null, since trim() is called on it. "0000-00-00", in any
        // letter case, counts as no date.
        String birthday = userProfileInfo.getBirthday();
        // The birthday row is shown only when a real date is set.
        if (birthday.trim().length() > 0 && !"0000-00-00".equalsIgnoreCase(userProfileInfo.getBirthday())) {
            arrayList.add(net.steamcrafted.materialiconlib.a.b.CAKE_VARIANT);
        }
        arrayList.add(net.steamcrafted.materialiconlib.a.b.HOME);
        net.steamcrafted.materialiconlib.a.b icon = net.steamcrafted.materialiconlib.a.b.ACCOUNT_MULTIPLE;
        arrayList.add(icon);
        arrayList.add(icon);
        return arrayList;
    }
}
