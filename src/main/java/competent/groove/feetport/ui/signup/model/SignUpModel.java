package competent.groove.feetport.ui.signup.model;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-up request body that ApiService.signUp and signUpV2 post; the keys follow the snake_case
 * utm_* names of the sign-up page's link.
 */
public final class SignUpModel {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("organization_name")
    private String organizationName;
    @SerializedName("email")
    private String email;
    @SerializedName("industry")
    private String industry;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("request_type")
    private String requestType;
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_keyword")
    private String utmKeyword;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_source")
    private String utmSource;

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setOrganizationName(String organizationName) { this.organizationName = organizationName; }

    public void setEmail(String email) { this.email = email; }

    public void setIndustry(String industry) { this.industry = industry; }

    public void setMobileNumber(String mobileNumber) { this.mobileNumber = mobileNumber; }

    public void setRequestType(String requestType) { this.requestType = requestType; }

    public void setReferenceId(String referenceId) { this.referenceId = referenceId; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public void setUtmCampaign(String utmCampaign) { this.utmCampaign = utmCampaign; }

    public void setUtmKeyword(String utmKeyword) { this.utmKeyword = utmKeyword; }

    public void setUtmMedium(String utmMedium) { this.utmMedium = utmMedium; }

    public void setUtmSource(String utmSource) { this.utmSource = utmSource; }
}
