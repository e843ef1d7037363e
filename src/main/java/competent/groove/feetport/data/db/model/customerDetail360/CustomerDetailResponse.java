package competent.groove.feetport.data.db.model.customerDetail360;

/**
 * CustomerDetailResponse as the app reads it from a server reply or builds it; Gson fills the
 * fields by name.
 */
public class CustomerDetailResponse {

    private String status;
    private String data;

    public final String getStatus() {
        return status;
    }

    public final String getData() {
        return data;
    }
}
