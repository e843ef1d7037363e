package competent.groove.feetport.ui.collection.model;

/**
 * One line of an order: the product, its description, the price of one item and the quantity ordered.
 */
public class OrderDetailViewModel {
    private String productName;
    private String description;
    private String pricePerItem;
    private String quantityPerItem;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPricePerItem() {
        return pricePerItem;
    }

    public void setPricePerItem(String pricePerItem) {
        this.pricePerItem = pricePerItem;
    }

    public String getQuantityPerItem() {
        return quantityPerItem;
    }

    public void setQuantityPerItem(String quantityPerItem) {
        this.quantityPerItem = quantityPerItem;
    }

    public String getItemName() {
        return productName;
    }

    public String getQuantity() {
        return quantityPerItem;
    }

    public String getOrderQuantity() {
        return quantityPerItem;
    }

    public String getPrice() {
        return pricePerItem;
    }

    public String getRemarks() {
        return description;
    }
}
