package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored ClaimTrips. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by id.
 */
public class ClaimTrips extends RealmObject {

    @PrimaryKey
    private String id;
    private int stage;
    private String status;
    private Date created_date;
    private Date modified_date;
    private double amount;
    private String from_destination;
    private String to_destination;
    private Date from_date;
    private Date to_date;
    private int travel_counts;
    private int food_counts;
    private int stay_counts;
    private int other_counts;
    private double approved_value;
    private int fuel_counts;
    private int flagged_status;

    public final int getFlagged_status() {
        return flagged_status;
    }

    public final String getFrom_destination() {
        return from_destination;
    }

    public final String getTo_destination() {
        return to_destination;
    }

    public final int getStage() {
        return stage;
    }

    public final String getStatus() {
        return status;
    }

    public final Date getModified_date() {
        return modified_date;
    }

    public final Date getFrom_date() {
        return from_date;
    }

    public final Date getTo_date() {
        return to_date;
    }

    public final int getTravel_counts() {
        return travel_counts;
    }

    public final int getFood_counts() {
        return food_counts;
    }

    public final int getOther_counts() {
        return other_counts;
    }

    public final int getStay_counts() {
        return stay_counts;
    }

    public final int getFuel_counts() {
        return fuel_counts;
    }

    public final String getId() {
        return id;
    }

    public final double getApproved_value() {
        return approved_value;
    }

    public final double getAmount() {
        return amount;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setFrom_destination(String from_destination) {
        this.from_destination = from_destination;
    }

    public final void setTo_destination(String to_destination) {
        this.to_destination = to_destination;
    }

    public final void setFrom_date(Date from_date) {
        this.from_date = from_date;
    }

    public final void setTo_date(Date to_date) {
        this.to_date = to_date;
    }

    public final void setTravel_counts(int travel_counts) {
        this.travel_counts = travel_counts;
    }

    public final void setFood_counts(int food_counts) {
        this.food_counts = food_counts;
    }

    public final void setStay_counts(int stay_counts) {
        this.stay_counts = stay_counts;
    }

    public final void setOther_counts(int other_counts) {
        this.other_counts = other_counts;
    }

    public final void setFuel_counts(int fuel_counts) {
        this.fuel_counts = fuel_counts;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    public final void setApproved_value(double approved_value) {
        this.approved_value = approved_value;
    }

    public final void setFlagged_status(int flagged_status) {
        this.flagged_status = flagged_status;
    }
}
