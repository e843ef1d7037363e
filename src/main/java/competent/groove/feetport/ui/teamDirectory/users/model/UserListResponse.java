package competent.groove.feetport.ui.teamDirectory.users.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of POST 3.2/users/list: the status and one page of users with the total count.
 */
public class UserListResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** One page of the listing. */
    public static class Data {
        @SerializedName("records")
        private List<UserListRecords> records;

        @SerializedName("total")
        private int total;

        public List<UserListRecords> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

}
