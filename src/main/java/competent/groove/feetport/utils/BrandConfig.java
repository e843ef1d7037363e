package competent.groove.feetport.utils;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Every getter tests isBmOnMove first, then isBsnl, then falls back to the default brand; with the
 * values fixed below, the Bsnl branch is always chosen.
 */
public final class BrandConfig {

    public static final BrandConfig INSTANCE = new BrandConfig();

    private BrandConfig() {
    }

    public final int getLauncherIcon()
    {
        return (INSTANCE.isBmOnMove() ? R.mipmap.ic_launcher_bm_on_move_round : (INSTANCE.isBsnl() ? R.mipmap.ic_bsnl_luncher_round : R.drawable.ic_fp_logo));
    }

    public final int getLogoWithText()
    {
        return (INSTANCE.isBmOnMove() ? R.drawable.bm_on_move_with_text_new :(INSTANCE.isBsnl() ? R.drawable.bsnl_slidebar_logo : R.drawable.ic_fp_logo_with_text));
    }

    public final String getJSONFileName()
    {
        // The brand's login config asset (scheme, mobile_domain, unique_code); only Bsnl has one.
        return (INSTANCE.isBsnl() ? "bsnl.json" : "");
    }

    public static final int getNotificationIcon()
    {
        return (INSTANCE.isBmOnMove() ? R.mipmap.ic_launcher_bm_on_move_round : (INSTANCE.isBsnl() ? R.mipmap.ic_bsnl_luncher_round : R.drawable.fp_notification_icon));
    }

    public static final int getSyncNotificationTitle()
    {
        return (INSTANCE.isBmOnMove() ? R.string.bm_sync_manager_notification_title : (INSTANCE.isBsnl() ? R.string.bsnl_sync_manager_notification_title : R.string.feetport_sync_manager_notification_title));
    }

    public static final String getAppName()
    {

        return (INSTANCE.isBmOnMove() ? "Mover One" : (INSTANCE.isBsnl() ? "Trade Desk" : "Field Desk"));
    }

    /**
     * The links come from string resources, so a Context is needed to resolve them.
     */
    public final String getPlayStoreLink(Context context)
    {
        return (INSTANCE.isBmOnMove() ? context.getString(R.string.link_bm_play_store) : (INSTANCE.isBsnl() ? context.getString(R.string.link_bsnl_play_store) : context.getString(R.string.link_play_store)));
    }

    public static final int getSplashLogo()
    {
        return (INSTANCE.isBmOnMove() ? R.drawable.bm_on_move_splash_logo : (INSTANCE.isBsnl() ? R.drawable.bsnl_splash_logo : R.drawable.ic_feetport_logo_login));
    }

    public static final String getThemeColor()
    {
        // Hex colour string; both named brands share black, only the default differs.
        return (INSTANCE.isBmOnMove() || INSTANCE.isBsnl() ? "#000000" : "#1a57b4");
    }

    /**
     * Returns HTML markup, so it must be shown through an HTML-aware text path for the anchors to
     * become links.
     */
    public static final String getAgreementHtml()
    {
        StringBuilder html = new StringBuilder();
        if(INSTANCE.isBmOnMove())
        {
            html.append("I accept the <a href=\"");
            html.append("https://mobile.example/privacy.html");
            html.append("\">Privacy Policy.");
        }else if(INSTANCE.isBsnl())
        {
            html.append("By signing up, you agree to the <br> <a href=\"");
            html.append("https://portal.example/legal/terms-and-conditions");
            html.append("\">Terms of use</a> &amp; <a href=\"");
            html.append("https://portal.example/legal/privacy-policy");
            html.append("\">Privacy Policy.");
        }else
        {
            html.append("By signing up, you agree to the <br> <a href=\"");
            html.append("https://portal.example/legal/terms-and-conditions");
            html.append("\">Terms of use</a> &amp; <a href=\"");
            html.append("https://portal.example/legal/privacy-policy");
            html.append("\">Privacy Policy.");
        }
        return html.toString();
    }

    // the client code of this build is fixed to "bsnl"
    public static final boolean isBsnl()
    {
        return "bsnl".equals("bsnl");
    }

    public static final boolean isBmOnMove()
    {
        // Always false in this build, so the BmOnMove branches are never taken.
        return "bsnl".equals("icici");
    }

    // Names the callers use: the partner brand is the icici (BmOnMove) build, the reseller brand
    // the Bsnl build; both named brands keep their fixed theme colour.
    public static final boolean isPartnerBrand = isBmOnMove();

    public static final boolean isResellerBrand = isBsnl();

    public static final boolean isAlternateBrand = isBmOnMove();

    // The partner build runs without a tracker (FPApplication.onCreateTrackerConfig), so no events.
    public static final boolean isAnalyticsDisabled = isBmOnMove();

    /** The partner brand shows contacts cards without their more button. */
    public static final boolean hideMoreButton = isBmOnMove();

    public static boolean hasFixedTheme() { return isBmOnMove() || isBsnl(); }

    public static String appName() { return getAppName(); }

    // Kotlin callers read the name as a field (BrandConfig.appName).
    public static final String appName = getAppName();

    public static int appLogo() { return INSTANCE.getLogoWithText(); }

    public static final int notificationLogo = getNotificationIcon();

    // OkHttp's BODY logging stays on for the Bsnl build; like the tracker, it is off in the partner build.
    public static boolean isLoggingDisabled() { return isBmOnMove(); }

    // The contact cards' names for the partner brand, which hides the distance and, in its place,
    // shows the route plan date.
    public static boolean isBMOnmove() { return isBmOnMove(); }

    public static boolean isRoutePlanDateMode() { return isBmOnMove(); }

    // The partner build is the BM Onmove brand, the reseller build the Bsnl one.
    public static boolean isPartnerBuild() { return isBmOnMove(); }

    public static boolean isResellerBuild() { return isBsnl(); }

    // Like the more button, the calendar's presence tab is left out of the partner build.
    public static boolean hidePresenceTab() { return isBmOnMove(); }

    // The shortcut grid of the partner build leaves out attendance, call log and support chat.
    public static boolean isRestrictedVariant() { return isBmOnMove(); }

    // The white-label build shares the BM store link and shows the BM logo: the BmOnMove brand.
    public static boolean isWhiteLabelBuild() { return isBmOnMove(); }
}
