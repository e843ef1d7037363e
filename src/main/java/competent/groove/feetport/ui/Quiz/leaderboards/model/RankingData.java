/*
 * Holds one leaderboard row as filled in by RankingPresenter: position, full name, designation and
 * profile picture URL, each kept as a string.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.model;

import kotlin.jvm.internal.Intrinsics;

public final class RankingData {
    private String rank_pos;

    public final String getRankPos() {
        return this.rank_pos;
    }

    public final void setRankPos(String str) {
        this.rank_pos = str;
    }

    private String user_name;

    public final String getUserName() {
        return this.user_name;
    }

    public final void setUserName(String str) {
        this.user_name = str;
    }

    private boolean isIs_you;

    private String designation;

    public final String getDesignation() {
        return this.designation;
    }

    public final void setDesignation(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.designation = str;
    }

    private String profile_url;

    public final String getProfileUrl() {
        return this.profile_url;
    }

    public final void setProfileUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.profile_url = str;
    }


    /**
     * designation and profile_url start as empty strings, and their setters reject null. rank_pos
     * and user_name have no default and their setters accept null, so readers must expect null for
     * those two.
     */
    public RankingData() {
        this.designation = "";
        this.profile_url = "";

    }

}
