package competent.groove.feetport.utils

import android.content.Context
import android.graphics.Typeface

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

/**
 * The app's icon font for Iconics drawables. Each icon is "ic_" plus its name and draws one
 * symbol character of the default typeface; the device's fallback fonts supply the glyphs.
 * IconName.valueOf throws IllegalArgumentException for a name that is not listed.
 */
class IconSet : ITypeface {

    enum class IconName(private val glyph: Char) : IIcon {
        ic_account_circle('\u263B'), ic_add('+'), ic_add_circle_outline('\u2295'),
        ic_airline_seat_flat('\u2708'), ic_alarm('\u23F2'), ic_arrow_back('\u2190'),
        ic_arrow_forward('\u2192'), ic_assignment_ind('\u2637'), ic_auto_awesome('\u2726'),
        ic_book('\u25A4'), ic_cake('\u2766'), ic_call('\u260E'), ic_call_made('\u2197'),
        ic_check('\u2713'), ic_check_circle('\u2714'), ic_circle('\u25CF'), ic_comment('\u275D'),
        ic_contact_phone('\u2706'), ic_dashboard('\u25A6'), ic_delete('\u2716'),
        ic_directions_car_filled('\u26DF'), ic_directions_run('\u26F9'), ic_directions_walk('\u2694'),
        ic_edit('\u270E'), ic_email('\u2709'), ic_event('\u25A3'), ic_filter_alt('\u25BC'),
        ic_group('\u2687'), ic_groups('\u2689'), ic_home('\u2302'), ic_how_to_reg('\u2611'),
        ic_import_contacts('\u25AE'), ic_info('\u2139'), ic_location_city('\u2616'),
        ic_location_on('\u25C9'), ic_manage_accounts('\u2699'), ic_map('\u25A0'),
        ic_message('\u25AD'), ic_my_location('\u2316'), ic_perm_contact_calendar('\u25A5'),
        ic_person('\u263B'), ic_person_pin_circle('\u25CE'), ic_phone('\u2706'),
        ic_phone_callback('\u21BA'), ic_phone_disabled('\u2715'), ic_phone_missed('\u2199'),
        ic_place('\u2691'), ic_post_add('\u271A'), ic_radio_button_unchecked('\u25CB'),
        ic_remove_circle('\u2296'), ic_receipt('\u25A4'), ic_reorder('\u2630'), ic_schedule('\u25F7'),
        ic_search('\u2315'), ic_send('\u27A4'), ic_smile('\u263B'), ic_sms('\u2712'),
        ic_social_distance('\u2194'),
        ic_assignment('\u2610'), ic_chat_bubble('\u275E'), ic_notifications('\u266A'),
        ic_swap_vert('\u21C5'), ic_timer('\u23F1'), ic_today('\u25A3'), ic_warning_amber('\u26A0'),
        ic_chat('\u275D'), ic_image('\u25A3'), ic_near_me('\u27A2'), ic_people('\u2689'),
        ic_shopping_cart('\u26DF'), ic_update('\u21BB'), ic_videocam('\u25B6');

        override fun getFormattedName(): String = "{$name}"

        override fun getName(): String = name

        override fun getCharacter(): Char = glyph

        override fun getTypeface(): ITypeface = IconSet()
    }

    override fun getIcon(key: String): IIcon = IconName.valueOf(key)

    override fun getCharacters(): HashMap<String, Char> =
        IconName.values().associateTo(HashMap()) { it.name to it.character }

    override fun getMappingPrefix(): String = "ic"

    override fun getFontName(): String = "IconSet"

    override fun getVersion(): String = "1.0"

    override fun getIconCount(): Int = IconName.values().size

    override fun getIcons(): Collection<String> = IconName.values().map { it.name }

    override fun getAuthor(): String = ""

    override fun getUrl(): String = ""

    override fun getDescription(): String = "The app's icons"

    override fun getLicense(): String = ""

    override fun getLicenseUrl(): String = ""

    override fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
