package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored WeatherData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class WeatherData extends RealmObject {

    private String state;
    private String unq_id;
    private String completed_stages;
    private String description;
    private String temperature;
    private String pressure;
    private String humidity;
    private String wind_speed;
    private String wind_degree;

    public final String getState() {
        return state;
    }

    public final String getUnq_id() {
        return unq_id;
    }

    public final String getCompleted_stages() {
        return completed_stages;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getDescription() {
        return description;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public final void setCompleted_stages(String completed_stages) {
        this.completed_stages = completed_stages;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public final void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public final void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public final void setWind_speed(String wind_speed) {
        this.wind_speed = wind_speed;
    }

    public final void setWind_degree(String wind_degree) {
        this.wind_degree = wind_degree;
    }
}
