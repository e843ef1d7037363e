package competent.groove.feetport.ui.productView.model;

import org.json.JSONObject;

/**
 * One product of the catalogue list: its first two columns, its price, and whether and how many of it
 * are in the order.
 */
public class ProductModel {
    private String primary;
    private String secondary;
    private String price;
    private boolean added;
    private int quantity;
    private JSONObject product;

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /** The product's row as listed, which a pick keeps. */
    public JSONObject getProduct() {
        return product;
    }

    public void setProduct(JSONObject product) {
        this.product = product;
    }
}
