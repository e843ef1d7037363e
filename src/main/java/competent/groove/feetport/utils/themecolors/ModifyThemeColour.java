/*
 * Reads the company's primary and primary-dark colour strings through the injected DataManager and
 * parses them with Color.parseColor. It then paints tab strips, toolbars, the status bar and the
 * navigation bar with them, or hands them out as colour ints or hex text. Methods ending in For
 * take caller-given colour strings instead of the company's. The nested ColorBlender darkens a
 * colour by scaling its HSV brightness, and every darkening call here passes it 0.8. Most appliers
 * and getters catch their own exceptions, print the trace, and either leave the view unchanged or
 * return a fixed fallback; the one-line methods at the end map callers' names onto these few
 * implementations.
 */
package competent.groove.feetport.utils.themecolors;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

public final class ModifyThemeColour
{
    /**
     * The one shared blender, used by every darkening call in this class; ColorMath further down
     * is the same instance under another name.
     */
    public static final ColorBlender colorBlender = new ColorBlender();
    /**
     * Source of the Company whose primary and primary-dark colour strings the company-colour
     * methods read; each of those methods asks it for the company again on every call.
     */
    private DataManager dataManager;

    @Inject
    public ModifyThemeColour(Context mContext,
                             DataManager dataManager,
                             PrefsDataManager prefsDataManager)
    {
        this.dataManager = dataManager;
    }

    /**
     * Paints the strip from the company colours: the dark colour as background, and the primary
     * colour for the selected tab text and the indicator. The steps run in order inside one try,
     * so a bad primary colour leaves the new background in place while the text and indicator keep
     * their old colours; any failure is only printed.
     */
    @TargetApi(21)
    public final void applyPrimaryTabColors(@NonNull TabLayout tabLayout)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            String primary_color = dataManager.getCompany().getPrimary_color();

            tabLayout.setBackgroundColor(Color.parseColor(primary_dark_color));

            // unselected tabs use the primary colour with an alpha prefix in place of "#"
            tabLayout.setTabTextColors(Color.parseColor(primary_color.replace("#",
                    AppConstants.Companion.getColor80())), Color.parseColor(primary_color));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(primary_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same painting as applyPrimaryTabColors, but with caller-given strings: dark_color goes to
     * the background, and light_color goes to the text and the indicator. A malformed dark_color
     * throws at the first step, so nothing on the strip changes.
     */
    public final void applyTabColors(@NonNull TabLayout tabLayout, String dark_color, @NonNull String light_color)
    {
        try
        {
            tabLayout.setBackgroundColor(Color.parseColor(dark_color));
            tabLayout.setTabTextColors(Color.parseColor(light_color.replace("#",
                    AppConstants.Companion.getColor80())), Color.parseColor(light_color));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(light_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Like applyPrimaryTabColors, except the background is the dark colour with its HSV brightness
     * scaled to 80%, so a brightness of 0.5 becomes 0.4. The darkened background comes out fully
     * opaque, whatever alpha the stored colour had.
     */
    public final void applyDarkTabColors(@NonNull TabLayout tabLayout)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            String primary_color = dataManager.getCompany().getPrimary_color();
            tabLayout.setBackgroundColor(colorBlender.darken(Color.parseColor(primary_dark_color), 0.80));

            tabLayout.setTabTextColors(Color.parseColor(primary_color.replace("#",
                    AppConstants.Companion.getColor80())), Color.parseColor(primary_color));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(primary_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Caller-colour form of applyDarkTabColors: dark_color is darkened to 80% brightness for the
     * background, and light_color is used both plain and with the alpha prefix.
     */
    public final void applyDarkTabColorsFor(@NonNull TabLayout tabLayout, String dark_color, @NonNull String light_color)
    {
        try
        {
            tabLayout.setBackgroundColor(colorBlender.darken(Color.parseColor(dark_color), 0.80));

            tabLayout.setTabTextColors(Color.parseColor(light_color.replace("#",
                    AppConstants.Companion.getColor80())), Color.parseColor(light_color));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(light_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Parses a colour string and repairs a doubled hash. Trace: "##1A57B4" fails the first parse,
     * starts with "##", becomes "#1A57B4" and parses. Any other failure gives opaque black. The
     * second parse sits inside the catch, so a string that is still bad after collapsing, such as
     * "##zz", throws IllegalArgumentException out to the caller.
     */
    public final int parseColorSafe(@NonNull String color)
    {
        try
        {
            return Color.parseColor(color);
        }
        catch (Exception e)
        {
            if (color.startsWith("##"))
            {
                // String.replace collapses every "##" in the text, not just the leading one, so
                // "##12##34" becomes "#12#34".
                String fullColor = color.replace("##", "#");
                return Color.parseColor(fullColor);
            }
            else
            {
                return Color.parseColor("#000000");
            }
        }
    }


    /**
     * Swaps every "#" for suffix before parsing. The suffix must therefore carry the leading "#"
     * itself for Color.parseColor to read the result as hex. With a doubled hash, the first try
     * puts the suffix in twice and fails; the catch then collapses "##" to "#" and swaps once, so
     * "##1A57B4" becomes suffix followed by "1A57B4".
     */
    public final int parseColorWithSuffix(@NonNull String color, String suffix)
    {
        try
        {
            String fullColor = color.replace("#", suffix);
            return Color.parseColor(fullColor);
        }
        catch (Exception e)
        {
            if (color.startsWith("##"))
            {
                String fullColor = color.replace("##", "#");
                fullColor = fullColor.replace("#", suffix);
                return Color.parseColor(fullColor);
            }
            else
            {
                // Reached for any failure other than a doubled hash; a failure of the retry above
                // is not caught and reaches the caller.
                return Color.parseColor("#000000");
            }
        }
    }


    /**
     * Same doubled-hash repair as parseColorSafe; only the final fallback differs, a fixed ARGB
     * string with its own alpha in place of opaque black.
     */
    public final int parseColorOrDefault(@NonNull String color)
    {
        try
        {
            return Color.parseColor(color);
        }
        catch (Exception e)
        {
            if (color.startsWith("##"))
            {
                String fullColor = color.replace("##", "#");
                return Color.parseColor(fullColor);
            }
            else
            {
                return Color.parseColor("#C61A57B4");
            }
        }
    }


    /**
     * Company dark colour as an int. Any failure, a missing company included, is printed and
     * yields the fixed fallback int below instead of throwing.
     */
    public final int getPrimaryDarkColorInt()
    {
        try
        {
            return Color.parseColor(dataManager.getCompany().getPrimary_dark_color());
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // getPrimaryDarkColorWithAlpha, parseColorWithAlpha and getPrimaryColorWithAlpha return
        // this same fallback, so a caller cannot tell a failure from a stored colour of that
        // value.
        return -0xffff01;
    }


    /**
     * Returns the stored dark colour text as it is, without parsing it, unlike getPrimaryColorHex;
     * only a failure to reach the company falls back to "#000".
     */
    public final String getPrimaryDarkColor()
    {
        try
        {
            return dataManager.getCompany().getPrimary_dark_color();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "#000";
        }
    }


    /**
     * Dark colour as an int, with the alpha prefix put in place of its "#"; a failed lookup or a
     * failed parse gives the fixed fallback int.
     */
    public final int getPrimaryDarkColorWithAlpha()
    {
        try
        {
            String primary = dataManager.getCompany().getPrimary_dark_color();

            return Color.parseColor(primary.replace("#",
                    AppConstants.Companion.getColor80()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -0xffff01;
        }
    }


    /**
     * Any caller-given colour string with the alpha prefix in place of "#", parsed to an int; the
     * same fixed fallback applies on failure.
     */
    public final int parseColorWithAlpha(@NonNull String color)
    {
        try
        {
            return Color.parseColor(color.replace("#",
                    AppConstants.Companion.getColor80()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -0xffff01;
        }
    }


    /**
     * Company primary colour as an int, falling back to opaque white when the company or its
     * colour cannot be read or parsed.
     */
    public final int getPrimaryColorInt()
    {
        try
        {
            return Color.parseColor(dataManager.getCompany().getPrimary_color());
        }
        catch (NullPointerException npe)
        {
            npe.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    /**
     * Returns the stored text itself, not a normalised form, once it parses. A value that fails to
     * parse gives "#ffffff", which matches the white fallback of getPrimaryColorInt.
     */
    public final String getPrimaryColorHex()
    {
        String primaryColor;
        try
        {
            primaryColor = dataManager.getCompany().getPrimary_color();
            // validates the stored colour before returning it
            Color.parseColor(primaryColor);
            return primaryColor;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "#ffffff";
        }
    }


    /**
     * Primary colour with the alpha prefix in place of "#", as an int; on failure it returns the
     * same fallback int as the dark-colour form.
     */
    public final int getPrimaryColorWithAlpha()
    {
        try
        {
            String primary = dataManager.getCompany().getPrimary_color();
            return Color.parseColor(primary.replace("#",
                    AppConstants.Companion.getColor80()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -0xffff01;
        }
    }


    /**
     * Adds a missing leading "#", so "1A57B4" is parsed as "#1A57B4". This parser has no catch: a
     * malformed value throws IllegalArgumentException to the caller.
     */
    public final int parseHexColor(@NonNull String color)
    {
        if (!color.startsWith("#"))
        {
            color = "#" + color;
        }
        return Color.parseColor(color);
    }


    /**
     * Sets the window's navigation bar to the company dark colour at 80% brightness. The colour is
     * worked out before the version check, so a bad stored colour is caught and printed on every
     * API level. Window.setNavigationBarColor exists from API 21, which the check guards.
     */
    public final void applyNavigationBarColor(@NonNull Activity activity)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            int color = colorBlender.darken(Color.parseColor(primary_dark_color), 0.8);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    activity.getWindow().setNavigationBarColor(color);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Colours the status bar with the company dark colour at 80% brightness, then colours the
     * navigation bar through applyNavigationBarColor. A window must draw its system bar
     * backgrounds for setStatusBarColor to show.
     */
    public final void applyStatusBarColor(@NonNull Activity activity)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            int color = colorBlender.darken(Color.parseColor(primary_dark_color), 0.8);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = activity.getWindow();
                // The flag is kept unless both the new status colour and the navigation bar's
                // current colour are opaque black. The navigation colour is read here, before
                // applyNavigationBarColor replaces it, so the test sees the previous one.
                if (color != 0xff000000 || window.getNavigationBarColor() != 0xff000000)
                {
                    window.addFlags(WindowManager.LayoutParams
                            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else
                {
                    window.clearFlags(WindowManager.LayoutParams
                            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                window.setStatusBarColor(color);
                // Called last; it reads and darkens the company colour again on its own rather
                // than reusing the value computed above.
                applyNavigationBarColor(activity);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as applyStatusBarColor, but the status bar takes the caller's dark_color at 80%
     * brightness. The navigation bar still takes the darkened company colour through
     * applyNavigationBarColor, not dark_color.
     */
    public final void applyStatusBarColorFor(@NonNull Activity activity, String dark_color)
    {
        try
        {
            int color = colorBlender.darken(Color.parseColor(dark_color), 0.8);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = activity.getWindow();
                if (color != 0xff000000 || window.getNavigationBarColor() != 0xff000000)
                {
                    window.addFlags(WindowManager.LayoutParams
                            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else
                {
                    window.clearFlags(WindowManager.LayoutParams
                            .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                window.setStatusBarColor(color);
                applyNavigationBarColor(activity);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Sets the title in the company primary colour over the dark colour. If either parse fails,
     * the catch resets both together to white text on the app's colorPrimary resource, so a
     * half-applied change is overwritten.
     */
    @TargetApi(21)
    public final void applyToolbarColors(@NonNull final Activity activity, @NonNull final Toolbar toolbar)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            toolbar.setTitleTextColor(Color.parseColor(dataManager.getCompany().getPrimary_color()));
            toolbar.setBackgroundColor(Color.parseColor(primary_dark_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Caller-given background and text strings, with the same both-or-fallback handling as
     * applyToolbarColors; the title colour is set first.
     */
    public final void applyToolbarColorsFor(@NonNull Activity activity,
                                            @NonNull Toolbar toolbar,
                                            String background_color,
                                            String text_color)
    {
        try
        {
            toolbar.setTitleTextColor(Color.parseColor(text_color));
            toolbar.setBackgroundColor(Color.parseColor(background_color));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Like applyToolbarColors, but the background is the company dark colour at 80% brightness; a
     * failure gives the same white-on-colorPrimary fallback.
     */
    @TargetApi(21)
    public final void applyDarkToolbarColors(@NonNull final Activity activity, @NonNull final Toolbar toolbar)
    {
        try
        {
            String primary_dark_color = dataManager.getCompany().getPrimary_dark_color();
            toolbar.setTitleTextColor(Color.parseColor(dataManager.getCompany().getPrimary_color()));
            toolbar.setBackgroundColor(colorBlender.darken(Color.parseColor(primary_dark_color), 0.8));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * Caller-given strings, with the background darkened to 80% brightness and the text used as it
     * is.
     */
    public final void applyDarkToolbarColorsFor(@NonNull final Activity activity, @NonNull final Toolbar toolbar, String background_color, String text_color)
    {
        try
        {
            toolbar.setTitleTextColor(Color.parseColor(text_color));
            toolbar.setBackgroundColor(colorBlender.darken(Color.parseColor(background_color), 0.8));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Holds the HSV brightness scaling. Its constructor is private, so the only instances are the
     * ones created in this file, here the single colorBlender.
     */
    public static final class ColorBlender
    {
        /**
         * Another name for darken, with the same arguments and result.
         */
        public final int scale(int color, double fraction) { return darken(color, fraction); }


        private ColorBlender()
        {
        }

        // scales the HSV value (brightness) of the colour by the given fraction
        public final int darken(int color, double fraction)
        {
            try
            {
                // Color.colorToHSV fills hue, saturation and value, the value lying between 0 and
                // 1. Only index 2, the value, is scaled, so hue and saturation stay; with fraction
                // 0.8, a value of 1.0 comes back as 0.8. Color.HSVToColor builds an opaque colour,
                // so any alpha in the input is dropped.
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                hsv[2] = (float) (hsv[2] * fraction);
                return Color.HSVToColor(hsv);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Reached only when the conversion throws; white is returned in that case.
            return Color.WHITE;
        }
    }

    // The names (and British spellings) the callers use for the members above.
    public static final ColorBlender ColorMath = colorBlender;
    /**
     * Static form of colorBlender.darken, usable without an instance of this class.
     */
    public static int adjustBrightness(int color, double fraction) { return colorBlender.darken(color, fraction); }
    public final int getPrimaryColour() { return getPrimaryColorInt(); }
    public final String getPrimaryColourHex() { return getPrimaryColorHex(); }
    /**
     * Doubled-hash repair with an opaque black fallback, as parseColorSafe does.
     */
    public final int parseColour(@NonNull String color) { return parseColorSafe(color); }
    /**
     * The alpha argument is the text swapped in for every "#", as parseColorWithSuffix describes.
     */
    public final int parseColourWithAlpha(@NonNull String color, String alpha) { return parseColorWithSuffix(color, alpha); }
    public final void applyToolbarColor(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final void applyDefaultTabColours(@NonNull TabLayout tabs, String dark, @NonNull String light) { applyTabColors(tabs, dark, light); }
    /**
     * Unlike applyDefaultTabColours, this darkens the background to 80% brightness.
     */
    public final void applyEnabledTabColours(@NonNull TabLayout tabs, String dark, @NonNull String light) { applyDarkTabColorsFor(tabs, dark, light); }
    // The theme colour (toolbar and highlight background) is the dark colour; text and icons drawn
    // on it (getThemeColour) take the primary colour; muted and inactive states take the dark colour at 80 alpha.
    public final int getThemeColor() { return getPrimaryDarkColorInt(); }
    /**
     * Like getThemeColor, this gives the dark colour int.
     */
    public final int themeColor() { return getPrimaryDarkColorInt(); }
    /**
     * Unlike getThemeColor, themeColor and themeColour, this one returns the primary colour, so
     * the spellings are not interchangeable.
     */
    public final int getThemeColour() { return getPrimaryColorInt(); }
    public final int themeColour() { return getPrimaryDarkColorInt(); }
    public final int getBackgroundColour() { return getPrimaryDarkColorInt(); }
    public final int backgroundColour() { return getPrimaryDarkColorInt(); }
    public final int accentColor() { return getPrimaryDarkColorInt(); }
    public final int getTextColor() { return getPrimaryColorInt(); }
    public final int getTextColour() { return getPrimaryColorInt(); }
    public final int getIconColor() { return getPrimaryColorInt(); }
    public final int iconColor() { return getPrimaryColorInt(); }
    public final int iconColour() { return getPrimaryColorInt(); }
    public final int primaryColour() { return getPrimaryColorInt(); }
    public final int getToolbarIconColor() { return getPrimaryColorInt(); }
    /**
     * Returns the same dark colour int as getBackgroundColour; no contrast is computed.
     */
    public final int contrastColour() { return getPrimaryDarkColorInt(); }
    public final String titleColor() { return getPrimaryColorHex(); }
    /**
     * Both muted names give the dark colour at the alpha prefix, or the fixed fallback int on
     * failure.
     */
    public final int mutedColor() { return getPrimaryDarkColorWithAlpha(); }
    public final int inactiveColour() { return getPrimaryDarkColorWithAlpha(); }
    public final void applyToolbarTheme(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final void setToolbarTheme(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final void applyToolbarColour(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    /**
     * Each of these single-Activity names runs applyStatusBarColor, which also colours the
     * navigation bar.
     */
    public final void applyTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyActivityTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyWindowTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void setStatusBarTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyStatusBarColour(@NonNull Activity activity) { applyStatusBarColor(activity); }
    // The beat plan, reminder and calendar screens' names: selected and on-primary text take the
    // primary colour or the dark one drawn on it; disabled and unselected states are the muted ones.
    public final int getPrimaryDarkColorWithAlphaInt() { return getPrimaryDarkColorWithAlpha(); }
    public final int getPrimaryColorWithAlphaInt() { return getPrimaryColorWithAlpha(); }
    public final int primaryColor() { return getPrimaryColorInt(); }
    /**
     * The secondary names give the dark colour int.
     */
    public final int secondaryColor() { return getPrimaryDarkColorInt(); }
    public final int getSecondaryColor() { return getPrimaryDarkColorInt(); }
    public final int getIconBackgroundColour() { return getPrimaryDarkColorInt(); }
    public final int getIconColour() { return getPrimaryColorInt(); }
    public final int barBackgroundColour() { return getPrimaryDarkColorInt(); }
    public final int activeColour() { return getPrimaryColorInt(); }
    public final void applyToolbar(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final int selectedColor() { return getPrimaryColorInt(); }
    // unselected tabs lie on the dark colour, so they take the primary colour with alpha, as applyPrimaryTabColors does
    public final int unselectedColor() { return getPrimaryColorWithAlpha(); }
    /**
     * Returns the dark colour int, not the primary one.
     */
    public final int getOnPrimaryColor() { return getPrimaryDarkColorInt(); }
    public final int getDisabledColor() { return getPrimaryDarkColorWithAlpha(); }
    /**
     * Disabled text takes the primary colour with the alpha prefix, while getDisabledColor takes
     * the dark one.
     */
    public final int getDisabledTextColor() { return getPrimaryColorWithAlpha(); }
    public final void applyToTabs(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    // The screens' tab strips: the dark strip, the selected tab and its line in the primary colour as
    // applyPrimaryTabColors sets them; the unselected tabs' words in white at 70%, as the primary colour at
    // 80 alpha reads brown on the dark strip.
    private void applyReadableTabColors(@NonNull TabLayout tabs) {
        // Runs the full company tab styling first and then overrides only the text colours; in the
        // other order, the text colours set by applyPrimaryTabColors would win.
        applyPrimaryTabColors(tabs);
        // If the company lookup fails, getPrimaryColorInt gives white, so the selected tab text
        // falls back to white while the unselected text stays at its fixed value.
        tabs.setTabTextColors(0xB3FFFFFF, getPrimaryColorInt());
    }
    // The screens take the primary colour as a colour int; getPrimaryColorHex gives its text.
    public final int getPrimaryColor() { return getPrimaryColorInt(); }
    // The dashboard: the drawer header in the primary colour under its dark-coloured words, as the
    // presenter first sets it; bottom bar in the dark colour (as text, which they parse); inactive
    // tabs in a mid grey, which reads on that dark bar and on the customers' white one, where the
    // primary colour at 80 alpha read pale orange on white and brown on the dark colour.
    public final String getAccentColorCode() { return getPrimaryColorHex(); }
    /**
     * Dark colour text, unparsed, from getPrimaryDarkColor, with its "#000" fallback on failure.
     */
    public final String getBarColorCode() { return getPrimaryDarkColor(); }
    /**
     * A fixed opaque value that does not depend on the company.
     */
    public final int getInactiveColor() { return 0xFF808080; }
    /**
     * An instance method named like Color.parseColor. Calls inside this class name
     * Color.parseColor explicitly, so they do not come here.
     */
    public final int parseColor(@NonNull String color) { return parseColorSafe(color); }
    public final void applyStatusBarTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
    // The meetings list's active group header: the dark background (h) and its text (l).
    public final int h() { return getPrimaryDarkColorInt(); }
    public final int l() { return getPrimaryColorInt(); }
    public final void setToolbarColour(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    /**
     * The applyTheme overloads are picked by argument type: an Activity alone styles the system
     * bars, an Activity with a Toolbar styles the toolbar, and a TabLayout styles the tabs.
     */
    public final void applyTheme(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final void setStatusBarColour(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyThemeColour(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyActivityColour(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyStatusBar(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void setTabLayoutColour(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    public final void applyTabLayoutTheme(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    public final int getIconTintColor() { return getPrimaryColorInt(); }
    // A switch's checked thumb and track take the primary colour.
    public final int getCheckedColor() { return getPrimaryColorInt(); }
    /**
     * Goes through getBackgroundColour, which gives the dark colour int.
     */
    public final int getBackgroundColor() { return getBackgroundColour(); }
    public final int getMenuIconColor() { return getPrimaryColorInt(); }
    public final int getToolbarIconColour() { return getPrimaryColorInt(); }
    /**
     * The progress colour is the dark colour int.
     */
    public final int getProgressColor() { return getPrimaryDarkColorInt(); }
    public final int getCompanyDarkColor() { return getPrimaryDarkColorInt(); }
    // The quiz leaderboard screens: toolbar, status bar and tabs as elsewhere; the bottom bar as
    // the dashboard's, dark with primary active items and muted inactive ones.
    public final void themeToolbar(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    public final void themeActivity(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void themeTabLayout(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    /**
     * Dark colour as text, as getBarColorCode gives it.
     */
    public final String getBottomBarColour() { return getBarColorCode(); }
    public final int getItemActiveColour() { return getPrimaryColorInt(); }
    /**
     * The same fixed value as getInactiveColor.
     */
    public final int getItemInactiveColour() { return getInactiveColor(); }
    // Names the meeting, reminder, beat plan and customer screens call: colour roles as above.
    public final int getColorPrimary() { return getPrimaryColorInt(); }
    public final int getColorSecondary() { return getPrimaryDarkColorInt(); }
    public final int getAccentColor() { return getPrimaryDarkColorInt(); }
    public final int getAccentColour() { return getPrimaryDarkColorInt(); }
    public final int getForegroundColor() { return getPrimaryColorInt(); }
    public final int getToolbarTextColor() { return getPrimaryColorInt(); }
    /**
     * Returns the dark colour int, not the primary one.
     */
    public final int getPrimaryTextColor() { return getPrimaryDarkColorInt(); }
    /**
     * Returns the plain primary colour int; the status bar itself is painted by
     * applyStatusBarColor with the darkened dark colour.
     */
    public final int getModifyStatusBarColor() { return getPrimaryColorInt(); }
    public final int getPrimary() { return getPrimaryColorInt(); }
    /**
     * Styles only the toolbar, through applyToolbarColors; the system bars are left as they are.
     */
    public final void updateStatusBarColor(@NonNull Activity activity, @NonNull Toolbar toolbar) { applyToolbarColors(activity, toolbar); }
    /**
     * Runs applyStatusBarColor and nothing more.
     */
    public final void checkContrast(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void setStatusBarColor(@NonNull Activity activity) { applyStatusBarColor(activity); }
    public final void applyToTabLayout(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    public final void applyTabColour(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    public final void setTabLayoutTheme(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    public final void applyTheme(@NonNull TabLayout tabs) { applyReadableTabColors(tabs); }
    // A selected collection's button takes the dark colour, so its check in the icon colour shows.
    public final int getHighlightColor() { return getPrimaryDarkColorInt(); }
    // The task stage screens: a form's own header colours on the toolbar (plain, or darkened while
    // a tab is styled) and status bar; the add button in the primary colour with a dark icon, the
    // search button the other way round; bottom bar items active in the header colour, inactive
    // at 80 alpha; the team tabs as the me tabs.
    public final void setToolbarDefault(@NonNull Activity activity, @NonNull Toolbar toolbar, String background_color, String text_color) { applyToolbarColorsFor(activity, toolbar, background_color, text_color); }
    /**
     * The darkened form: the background is drawn at 80% brightness, and the text colour is used as
     * given.
     */
    public final void styleToolbar(@NonNull Activity activity, @NonNull Toolbar toolbar, String background_color, String text_color) { applyDarkToolbarColorsFor(activity, toolbar, background_color, text_color); }
    /**
     * The status bar takes dark_color at 80% brightness, while the navigation bar takes the
     * darkened company colour.
     */
    public final void setHeaderStrip(@NonNull Activity activity, String dark_color) { applyStatusBarColorFor(activity, dark_color); }
    /**
     * The primary icon colour is the dark colour int, and the secondary icon colour is the primary
     * one.
     */
    public final int getPrimaryIconColour() { return getPrimaryDarkColorInt(); }
    public final int getSecondaryColour() { return getPrimaryDarkColorInt(); }
    public final int getSecondaryIconColour() { return getPrimaryColorInt(); }
    /**
     * Parses the caller's colour with the doubled-hash repair, falling back to opaque black.
     */
    public final int getActiveColour(@NonNull String color) { return parseColorSafe(color); }
    /**
     * The caller's colour with the alpha prefix in place of "#", or the fixed fallback int on
     * failure.
     */
    public final int getInactiveColour(@NonNull String color) { return parseColorWithAlpha(color); }
    public final void setTabColours(@NonNull TabLayout tabs, String dark_color, @NonNull String light_color) { applyTabColors(tabs, dark_color, light_color); }
    /**
     * The background is dark_color at 80% brightness and opaque, as applyDarkTabColorsFor draws
     * it.
     */
    public final void setTransparentTabColours(@NonNull TabLayout tabs, String dark_color, @NonNull String light_color) { applyDarkTabColorsFor(tabs, dark_color, light_color); }
    // The collection search screen has no toolbar: its bars take the company colour.
    public final void applyToolbarTheme(@NonNull Activity activity) { applyStatusBarColor(activity); }
}
