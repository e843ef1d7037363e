package competent.groove.feetport.ui.collection.model;

/**
 * One order of a customer in the sales list: number, territory, stage, the customer's name field, when it
 * was taken, its total and its quantity. The list row reads these under its own names.
 */
public class CustomerSalesModel {
    private String orderNo;
    private String unqId;
    private String territory;
    private int state;
    private String fieldValue;
    private String date;
    private String time;
    private String totalPrice;
    private String quantity;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUnqId() {
        return unqId;
    }

    public void setUnqId(String unqId) {
        this.unqId = unqId;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCategoryNumber() {
        return orderNo;
    }

    public String getDisplayName() {
        return fieldValue;
    }

    public String getCustomerName() {
        return fieldValue;
    }

    /** The order's total and quantity, shown on the row's second line. */
    public String getMobileNumber() {
        return totalPrice + ", " + quantity;
    }

    /** The sales list knows no phone number of the customer. */
    public String getCustomerMobile() {
        return "";
    }

    public String getAddress() {
        return territory;
    }

    public String getOrderDate() {
        return date + " " + time;
    }

    public String getSalesId() {
        return unqId;
    }
}
