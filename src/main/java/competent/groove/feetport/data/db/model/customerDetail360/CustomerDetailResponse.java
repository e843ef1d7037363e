package competent.groove.feetport.data.db.model.customerDetail360;

/**
 * CustomerDetailResponse as the app reads it from a server reply or builds it; Gson fills the
 * fields by name.
 */
public class CustomerDetailResponse {

    private Integer status;
    private CustomerDetailData data;

    public final Integer getStatus() {
        return status;
    }

    public final CustomerDetailData getData() {
        return data;
    }
}
