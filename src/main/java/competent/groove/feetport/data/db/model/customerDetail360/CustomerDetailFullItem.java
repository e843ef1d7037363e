package competent.groove.feetport.data.db.model.customerDetail360;

/**
 * CustomerDetailFullItem as the app reads it from a server reply or builds it; Gson fills the
 * fields by name.
 */
public class CustomerDetailFullItem {
}
