// Stand-in for Realm Java: the accessor interface Realm's annotation processor generates for CardLayout.
package io.realm;

public interface competent_groove_feetport_data_db_model_CardLayoutRealmProxyInterface {
    String realmGet$size();
    void realmSet$size(String size);
    String realmGet$header_text_color();
    void realmSet$header_text_color(String header_text_color);
    String realmGet$text_color();
    void realmSet$text_color(String text_color);
    String realmGet$bg_color_grad_1();
    void realmSet$bg_color_grad_1(String bg_color_grad_1);
    String realmGet$bg_color_grad_2();
    void realmSet$bg_color_grad_2(String bg_color_grad_2);
    String realmGet$button_bg_color();
    void realmSet$button_bg_color(String button_bg_color);
    String realmGet$button_text_color();
    void realmSet$button_text_color(String button_text_color);
    String realmGet$more_button_label();
    void realmSet$more_button_label(String more_button_label);
    String realmGet$item_primary_color();
    void realmSet$item_primary_color(String item_primary_color);
    String realmGet$label();
    void realmSet$label(String label);
}
