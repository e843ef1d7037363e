package competent.groove.feetport.ui.dynamicform.order.model;

import org.json.JSONArray;

/**
 * One ordered item on the dispatch tab: the item's id and name (its search value), the ordered
 * quantity, price and total, the quantity dispatched, the item's info columns, and whether the
 * dispatch quantity may be edited (only once the task is checked in).
 */
public class OrderDisptachItem {

    private String itemId;
    private String searchValue;
    private String quantity;
    private String price;
    private String total;
    private String dispatchQuantity;
    private JSONArray infoArray;
    private boolean mHere;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    /** The item's name, the value it was searched by. */
    public String getItemName() {
        return searchValue;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDispatchQuantity() {
        return dispatchQuantity;
    }

    public void setDispatchQuantity(String dispatchQuantity) {
        this.dispatchQuantity = dispatchQuantity;
    }

    public void setInfoArray(JSONArray infoArray) {
        this.infoArray = infoArray;
    }

    /** The item's info columns ({"label", "value"} objects). */
    public JSONArray getColumns() {
        return infoArray;
    }

    public void setMHere(boolean mHere) {
        this.mHere = mHere;
    }

    public boolean isEditable() {
        return mHere;
    }
}
