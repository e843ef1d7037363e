/*
 * Gson model of a version-check response: a numeric status, a message, and a nested version object
 * holding build and version strings for the abte, lt and exp variants. @SerializedName maps the
 * snake_case JSON keys onto these fields, and @Expose marks them for a Gson built to skip unmarked
 * fields. Any key missing from the JSON leaves its field null, so callers have to check status and
 * version for null; message is parsed but has no getter.
 */
package competent.groove.feetport.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CheckVersionModel {
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("version")
    private Version version;

    public final Integer getStatus() {
        return this.status;
    }

    public final Version getVersion() {
        return this.version;
    }

    /**
     * Every value here is kept as a raw string; comparing versions or builds as numbers is left to
     * the caller.
     */
    public final class Version {
        @Expose
        @SerializedName("abte_app_build")
        private String abteAppBuild;
        @Expose
        @SerializedName("abte_app_ver")
        private String abteAppVer;
        @Expose
        @SerializedName("lt_app_ver")
        private String ltAppVer;
        @Expose
        @SerializedName("lt_app_build")
        private String ltAppBuild;
        @Expose
        @SerializedName("exp_app_ver")
        private String expAppVer;
        @Expose
        @SerializedName("exp_app_build")
        private String expAppBuild;

        public final String getAbteAppBuild() {
            return this.abteAppBuild;
        }

        public final String getAbteAppVer() {
            return this.abteAppVer;
        }

        public final String getExpAppBuild() {
            return this.expAppBuild;
        }

        public final String getExpAppVer() {
            return this.expAppVer;
        }


        public final String getLtAppBuild() {
            return this.ltAppBuild;
        }

        public final String getLtAppVer() {
            return this.ltAppVer;
        }

    }
}
