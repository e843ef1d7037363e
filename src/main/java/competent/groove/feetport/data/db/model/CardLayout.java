package competent.groove.feetport.data.db.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.competent_groove_feetport_data_db_model_CardLayoutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored display settings for a card, filled from JSON. Every value, colors included, is
 * held as a String, and any may be null when its key is missing.
 */
public class CardLayout extends RealmObject
    implements competent_groove_feetport_data_db_model_CardLayoutRealmProxyInterface{
  public CardLayout() {
    super();
    // Only a Realm proxy instance gets its object context injected. Plain instances skip this.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @Expose
  @SerializedName("size")
  private String size;
  @Expose
  @SerializedName("header_text_color")
  private String header_text_color;
  @Expose
  @SerializedName("text_color")
  private String text_color;
  @Expose
  @SerializedName("bg_color_grad_1")
  private String bg_color_grad_1;
  @Expose
  @SerializedName("bg_color_grad_2")
  private String bg_color_grad_2;
  @Expose
  @SerializedName("button_bg_color")
  private String button_bg_color;
  @Expose
  @SerializedName("button_text_color")
  private String button_text_color;
  @Expose
  @SerializedName("more_button_label")
  private String more_button_label;
  @Expose
  @SerializedName("item_primary_color")
  private String item_primary_color;
  @Expose
  @SerializedName("label")
  private String label;

  /**
   * Public accessors call realmGet$/realmSet$, so a managed proxy serves the stored value instead
   * of the field. They are final and cannot be overridden.
   */
  public final String getBg_color_grad_1() {
    return realmGet$bg_color_grad_1();
  }

  public final void setBg_color_grad_1(String bg_color_grad_1) {
    realmSet$bg_color_grad_1(bg_color_grad_1);
  }

  public final String getBg_color_grad_2() {
    return realmGet$bg_color_grad_2();
  }

  public final void setBg_color_grad_2(String bg_color_grad_2) {
    realmSet$bg_color_grad_2(bg_color_grad_2);
  }

  public final String getButton_bg_color() {
    return realmGet$button_bg_color();
  }

  public final void setButton_bg_color(String button_bg_color) {
    realmSet$button_bg_color(button_bg_color);
  }

  public final String getButton_text_color() {
    return realmGet$button_text_color();
  }

  public final void setButton_text_color(String button_text_color) {
    realmSet$button_text_color(button_text_color);
  }

  public final String getHeader_text_color() {
    return realmGet$header_text_color();
  }

  public final void setHeader_text_color(String header_text_color) {
    realmSet$header_text_color(header_text_color);
  }

  public final String getItem_primary_color() {
    return realmGet$item_primary_color();
  }

  public final void setItem_primary_color(String item_primary_color) {
    realmSet$item_primary_color(item_primary_color);
  }

  public final String getLabel() {
    return realmGet$label();
  }

  public final void setLabel(String label) {
    realmSet$label(label);
  }

  public final String getMore_button_label() {
    return realmGet$more_button_label();
  }

  public final void setMore_button_label(String more_button_label) {
    realmSet$more_button_label(more_button_label);
  }

  public final String getSize() {
    return realmGet$size();
  }

  public final void setSize(String size) {
    realmSet$size(size);
  }

  public final String getText_color() {
    return realmGet$text_color();
  }

  public final void setText_color(String text_color) {
    realmSet$text_color(text_color);
  }

  /**
   * A Realm proxy overrides these to reach the database. On an unmanaged instance they only touch
   * the fields.
   */
  @Override
  public String realmGet$size() {
    return this.size;
  }

  @Override
  public void realmSet$size(String size) {
    this.size = size;
  }

  @Override
  public String realmGet$header_text_color() {
    return this.header_text_color;
  }

  @Override
  public void realmSet$header_text_color(String header_text_color) {
    this.header_text_color = header_text_color;
  }

  @Override
  public String realmGet$text_color() {
    return this.text_color;
  }

  @Override
  public void realmSet$text_color(String text_color) {
    this.text_color = text_color;
  }

  @Override
  public String realmGet$bg_color_grad_1() {
    return this.bg_color_grad_1;
  }

  @Override
  public void realmSet$bg_color_grad_1(String bg_color_grad_1) {
    this.bg_color_grad_1 = bg_color_grad_1;
  }

  @Override
  public String realmGet$bg_color_grad_2() {
    return this.bg_color_grad_2;
  }

  @Override
  public void realmSet$bg_color_grad_2(String bg_color_grad_2) {
    this.bg_color_grad_2 = bg_color_grad_2;
  }

  @Override
  public String realmGet$button_bg_color() {
    return this.button_bg_color;
  }

  @Override
  public void realmSet$button_bg_color(String button_bg_color) {
    this.button_bg_color = button_bg_color;
  }

  @Override
  public String realmGet$button_text_color() {
    return this.button_text_color;
  }

  @Override
  public void realmSet$button_text_color(String button_text_color) {
    this.button_text_color = button_text_color;
  }

  @Override
  public String realmGet$more_button_label() {
    return this.more_button_label;
  }

  @Override
  public void realmSet$more_button_label(String more_button_label) {
    this.more_button_label = more_button_label;
  }

  @Override
  public String realmGet$item_primary_color() {
    return this.item_primary_color;
  }

  @Override
  public void realmSet$item_primary_color(String item_primary_color) {
    this.item_primary_color = item_primary_color;
  }

  @Override
  public String realmGet$label() {
    return this.label;
  }

  @Override
  public void realmSet$label(String label) {
    this.label = label;
  }
}
