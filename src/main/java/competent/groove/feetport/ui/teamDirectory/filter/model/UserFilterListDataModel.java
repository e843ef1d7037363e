/*
 * Wraps the list of saved user filters that the reply carries under the key USER.
 */
package competent.groove.feetport.ui.teamDirectory.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserFilterListDataModel {

    @Expose
    @SerializedName("USER")
    private List<UserFilterListData> user;
}
