package competent.groove.feetport.ui.teamDirectory.users.model.userDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET 3.2/users/{id}: the status and the user.
 */
public class UserDetailResponse {
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private UserDetailRecords data;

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

    public UserDetailRecords getData() {
        return data;
    }

    public void setData(UserDetailRecords data) {
        this.data = data;
    }

}
