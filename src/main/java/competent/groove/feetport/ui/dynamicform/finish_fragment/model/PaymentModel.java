package competent.groove.feetport.ui.dynamicform.finish_fragment.model;

/**
 * The payment step of finishing a task: whether the task's state asks for a payment, how it may be
 * paid (digital, cash or both), the retry and lock rules, the form fields that hold the amount,
 * e-mail and mobile number with their values, and the branding of the payment screen. A print job
 * reuses it for the printer text.
 */
public class PaymentModel {

    private String companyName;
    private String logoUrl;
    private String primaryDarkColor;
    private String primaryColor;
    private String mswipeUsername;
    private String mswipePwd;
    private String razorpayKey;
    private String description;
    private String paymentButtonLabel;
    private String isPayment;
    private int maxRetry;
    private String paymentWay;
    private String amountField;
    private String emailField;
    private String mobileField;
    private String amount;
    private String contactNumber;
    private String email;
    private String paymentDone;
    private String message;
    private String printerString;
    private String invoiceId;
    private String customerCopy;
    private String type;
    private boolean hasPaymentWay;
    private boolean cashPayment;
    private boolean lockOnPaymentFail;
    private boolean lockOnPaymentSuccess;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String value) {
        companyName = value;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String value) {
        logoUrl = value;
    }

    public String getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public void setPrimaryDarkColor(String value) {
        primaryDarkColor = value;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String value) {
        primaryColor = value;
    }

    public String getMswipeUsername() {
        return mswipeUsername;
    }

    public void setMswipeUsername(String value) {
        mswipeUsername = value;
    }

    public String getMswipePwd() {
        return mswipePwd;
    }

    public void setMswipePwd(String value) {
        mswipePwd = value;
    }

    public String getRazorpayKey() {
        return razorpayKey;
    }

    public void setRazorpayKey(String value) {
        razorpayKey = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getPaymentButtonLabel() {
        return paymentButtonLabel;
    }

    public void setPaymentButtonLabel(String value) {
        paymentButtonLabel = value;
    }

    public String getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(String value) {
        isPayment = value;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int value) {
        maxRetry = value;
    }

    public String getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(String value) {
        paymentWay = value;
    }

    public String getAmountField() {
        return amountField;
    }

    public void setAmountField(String value) {
        amountField = value;
    }

    public String getEmailField() {
        return emailField;
    }

    public void setEmailField(String value) {
        emailField = value;
    }

    public String getMobileField() {
        return mobileField;
    }

    public void setMobileField(String value) {
        mobileField = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        amount = value;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String value) {
        contactNumber = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        email = value;
    }

    public String getPaymentDone() {
        return paymentDone;
    }

    public void setPaymentDone(String value) {
        paymentDone = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        message = value;
    }

    public String getPrinterString() {
        return printerString;
    }

    public void setPrinterString(String value) {
        printerString = value;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String value) {
        invoiceId = value;
    }

    public String getCustomerCopy() {
        return customerCopy;
    }

    public void setCustomerCopy(String value) {
        customerCopy = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public void setHasPaymentWay(boolean value) {
        hasPaymentWay = value;
    }

    public void setIsCashPayment(boolean value) {
        cashPayment = value;
    }

    public void setLockOnPaymentFail(boolean value) {
        lockOnPaymentFail = value;
    }

    public void setLockOnPaymentSuccess(boolean value) {
        lockOnPaymentSuccess = value;
    }

    /** "true" when the task's state asks for a payment. */
    public String getStatus() {
        return isPayment;
    }

    public boolean requiresPayment() {
        return "true".equalsIgnoreCase(isPayment);
    }

    /** Digital payment is offered unless only cash is configured. */
    public boolean getDigital() {
        return hasPaymentWay && !"cash".equalsIgnoreCase(paymentWay);
    }

    /** Cash is offered when configured as the way, as one of both ways, or as the state's cash payment. */
    public boolean getCash() {
        return cashPayment || "cash".equalsIgnoreCase(paymentWay) || "both".equalsIgnoreCase(paymentWay);
    }

    /** A failed payment may be tried again while retries are left and a failure does not lock. */
    public boolean isRetryAllowed() {
        return maxRetry > 0 && !lockOnPaymentFail;
    }

    /** A successful payment may be confirmed unless success locks the task. */
    public boolean isConfirmAllowed() {
        return !lockOnPaymentSuccess;
    }

    public boolean isConfirmEnabled() {
        return hasPaymentWay;
    }

    public boolean isSecondaryEnabled() {
        return getCash();
    }

    /** The labels of the form fields holding the amount, the e-mail and the mobile number. */
    public String getAmountLabel() {
        return amountField;
    }

    public String getModeLabel() {
        return emailField;
    }

    public String getReferenceLabel() {
        return mobileField;
    }

    public void setMode(String value) {
        email = value;
    }

    public void setReference(String value) {
        contactNumber = value;
    }
}
