/*
 * Holds help texts for tap targets in two independent stores. The first is 53 plain string fields,
 * text01 to text53, each with its own getter and setter and null until set. Beside them sit 79
 * numbered setters with empty bodies that accept a value and keep nothing. The second store is a
 * HashMap filled by the named setters, each writing one key, and read by named getters that each
 * look up one fixed key, often under a different name. Values set in one store never appear in the
 * other, and nothing here checks a value before storing it.
 */
package competent.groove.feetport.utils.taptargets;

public final class TapTargetTexts {

    /**
     * These fields start as null and change only through their matching setters. No other method
     * reads or writes them, so the map-based getters further down never see their values.
     */
    private String text01;
    private String text02;
    private String text03;
    private String text04;
    private String text05;
    private String text06;
    private String text07;
    private String text08;
    private String text09;
    private String text10;
    private String text11;
    private String text12;
    private String text13;
    private String text14;
    private String text15;
    private String text16;
    private String text17;
    private String text18;
    private String text19;
    private String text20;
    private String text21;
    private String text22;
    private String text23;
    private String text24;
    private String text25;
    private String text26;
    private String text27;
    private String text28;
    private String text29;
    private String text30;
    private String text31;
    private String text32;
    private String text33;
    private String text34;
    private String text35;
    private String text36;
    private String text37;
    private String text38;
    private String text39;
    private String text40;
    private String text41;
    private String text42;
    private String text43;
    private String text44;
    private String text45;
    private String text46;
    private String text47;
    private String text48;
    private String text49;
    private String text50;
    private String text51;
    private String text52;
    private String text53;

    /**
     * Each getter returns its field as last set, or null if its setter was never called. Each
     * setter simply replaces the value and accepts null as well.
     */
    public final String getText01() {
        return this.text01;
    }

    public final void setText01(String value) {
        this.text01 = value;
    }

    public final String getText02() {
        return this.text02;
    }

    public final void setText02(String value) {
        this.text02 = value;
    }

    public final String getText03() {
        return this.text03;
    }

    public final void setText03(String value) {
        this.text03 = value;
    }

    public final String getText04() {
        return this.text04;
    }

    public final void setText04(String value) {
        this.text04 = value;
    }

    public final String getText05() {
        return this.text05;
    }

    public final void setText05(String value) {
        this.text05 = value;
    }

    public final String getText06() {
        return this.text06;
    }

    public final void setText06(String value) {
        this.text06 = value;
    }

    public final String getText07() {
        return this.text07;
    }

    public final void setText07(String value) {
        this.text07 = value;
    }

    public final String getText08() {
        return this.text08;
    }

    public final void setText08(String value) {
        this.text08 = value;
    }

    public final String getText09() {
        return this.text09;
    }

    public final void setText09(String value) {
        this.text09 = value;
    }

    public final String getText10() {
        return this.text10;
    }

    public final void setText10(String value) {
        this.text10 = value;
    }

    public final String getText11() {
        return this.text11;
    }

    public final void setText11(String value) {
        this.text11 = value;
    }

    public final String getText12() {
        return this.text12;
    }

    public final void setText12(String value) {
        this.text12 = value;
    }

    public final String getText13() {
        return this.text13;
    }

    public final void setText13(String value) {
        this.text13 = value;
    }

    public final String getText14() {
        return this.text14;
    }

    public final void setText14(String value) {
        this.text14 = value;
    }

    public final String getText15() {
        return this.text15;
    }

    public final void setText15(String value) {
        this.text15 = value;
    }

    public final String getText16() {
        return this.text16;
    }

    public final void setText16(String value) {
        this.text16 = value;
    }

    public final String getText17() {
        return this.text17;
    }

    public final void setText17(String value) {
        this.text17 = value;
    }

    public final String getText18() {
        return this.text18;
    }

    public final void setText18(String value) {
        this.text18 = value;
    }

    public final String getText19() {
        return this.text19;
    }

    public final void setText19(String value) {
        this.text19 = value;
    }

    public final String getText20() {
        return this.text20;
    }

    public final void setText20(String value) {
        this.text20 = value;
    }

    public final String getText21() {
        return this.text21;
    }

    public final void setText21(String value) {
        this.text21 = value;
    }

    public final String getText22() {
        return this.text22;
    }

    public final void setText22(String value) {
        this.text22 = value;
    }

    public final String getText23() {
        return this.text23;
    }

    public final void setText23(String value) {
        this.text23 = value;
    }

    public final String getText24() {
        return this.text24;
    }

    public final void setText24(String value) {
        this.text24 = value;
    }

    public final String getText25() {
        return this.text25;
    }

    public final void setText25(String value) {
        this.text25 = value;
    }

    public final String getText26() {
        return this.text26;
    }

    public final void setText26(String value) {
        this.text26 = value;
    }

    public final String getText27() {
        return this.text27;
    }

    public final void setText27(String value) {
        this.text27 = value;
    }

    public final String getText28() {
        return this.text28;
    }

    public final void setText28(String value) {
        this.text28 = value;
    }

    public final String getText29() {
        return this.text29;
    }

    public final void setText29(String value) {
        this.text29 = value;
    }

    public final String getText30() {
        return this.text30;
    }

    public final void setText30(String value) {
        this.text30 = value;
    }

    public final String getText31() {
        return this.text31;
    }

    public final void setText31(String value) {
        this.text31 = value;
    }

    public final String getText32() {
        return this.text32;
    }

    public final void setText32(String value) {
        this.text32 = value;
    }

    public final String getText33() {
        return this.text33;
    }

    public final void setText33(String value) {
        this.text33 = value;
    }

    public final String getText34() {
        return this.text34;
    }

    public final void setText34(String value) {
        this.text34 = value;
    }

    public final String getText35() {
        return this.text35;
    }

    public final void setText35(String value) {
        this.text35 = value;
    }

    public final String getText36() {
        return this.text36;
    }

    public final void setText36(String value) {
        this.text36 = value;
    }

    public final String getText37() {
        return this.text37;
    }

    public final void setText37(String value) {
        this.text37 = value;
    }

    public final String getText38() {
        return this.text38;
    }

    public final void setText38(String value) {
        this.text38 = value;
    }

    public final String getText39() {
        return this.text39;
    }

    public final void setText39(String value) {
        this.text39 = value;
    }

    public final String getText40() {
        return this.text40;
    }

    public final void setText40(String value) {
        this.text40 = value;
    }

    public final String getText41() {
        return this.text41;
    }

    public final void setText41(String value) {
        this.text41 = value;
    }

    public final String getText42() {
        return this.text42;
    }

    public final void setText42(String value) {
        this.text42 = value;
    }

    public final String getText43() {
        return this.text43;
    }

    public final void setText43(String value) {
        this.text43 = value;
    }

    public final String getText44() {
        return this.text44;
    }

    public final void setText44(String value) {
        this.text44 = value;
    }

    public final String getText45() {
        return this.text45;
    }

    public final void setText45(String value) {
        this.text45 = value;
    }

    public final String getText46() {
        return this.text46;
    }

    public final void setText46(String value) {
        this.text46 = value;
    }

    public final String getText47() {
        return this.text47;
    }

    public final void setText47(String value) {
        this.text47 = value;
    }

    public final String getText48() {
        return this.text48;
    }

    public final void setText48(String value) {
        this.text48 = value;
    }

    public final String getText49() {
        return this.text49;
    }

    public final void setText49(String value) {
        this.text49 = value;
    }

    public final String getText50() {
        return this.text50;
    }

    public final void setText50(String value) {
        this.text50 = value;
    }

    public final String getText51() {
        return this.text51;
    }

    public final void setText51(String value) {
        this.text51 = value;
    }

    public final String getText52() {
        return this.text52;
    }

    public final void setText52(String value) {
        this.text52 = value;
    }

    /**
     * text53 is the last numbered field; higher numbers exist only among the setIgnoredText
     * setters below.
     */
    public final String getText53() {
        return this.text53;
    }

    public final void setText53(String value) {
        this.text53 = value;
    }

    /**
     * Each setIgnoredText method has an empty body: the argument is dropped, no field changes, and
     * no getter can later return it. Calling one therefore has no effect at any time or in any
     * order.
     */
    public final void setIgnoredText01(String value) {
    }

    public final void setIgnoredText02(String value) {
    }

    public final void setIgnoredText03(String value) {
    }

    public final void setIgnoredText04(String value) {
    }

    public final void setIgnoredText05(String value) {
    }

    public final void setIgnoredText06(String value) {
    }

    public final void setIgnoredText07(String value) {
    }

    public final void setIgnoredText08(String value) {
    }

    public final void setIgnoredText09(String value) {
    }

    /**
     * The ignored setters are numbered in their own sequence: setIgnoredText10 does not touch
     * text10, and getText10 still returns whatever setText10 stored.
     */
    public final void setIgnoredText10(String value) {
    }

    public final void setIgnoredText11(String value) {
    }

    public final void setIgnoredText12(String value) {
    }

    public final void setIgnoredText13(String value) {
    }

    public final void setIgnoredText14(String value) {
    }

    public final void setIgnoredText15(String value) {
    }

    public final void setIgnoredText16(String value) {
    }

    public final void setIgnoredText17(String value) {
    }

    public final void setIgnoredText18(String value) {
    }

    public final void setIgnoredText19(String value) {
    }

    public final void setIgnoredText20(String value) {
    }

    public final void setIgnoredText21(String value) {
    }

    public final void setIgnoredText22(String value) {
    }

    public final void setIgnoredText23(String value) {
    }

    public final void setIgnoredText24(String value) {
    }

    public final void setIgnoredText25(String value) {
    }

    public final void setIgnoredText26(String value) {
    }

    public final void setIgnoredText27(String value) {
    }

    public final void setIgnoredText28(String value) {
    }

    public final void setIgnoredText29(String value) {
    }

    public final void setIgnoredText30(String value) {
    }

    public final void setIgnoredText31(String value) {
    }

    public final void setIgnoredText32(String value) {
    }

    public final void setIgnoredText33(String value) {
    }

    public final void setIgnoredText34(String value) {
    }

    public final void setIgnoredText35(String value) {
    }

    public final void setIgnoredText36(String value) {
    }

    public final void setIgnoredText37(String value) {
    }

    public final void setIgnoredText38(String value) {
    }

    public final void setIgnoredText39(String value) {
    }

    public final void setIgnoredText40(String value) {
    }

    public final void setIgnoredText41(String value) {
    }

    public final void setIgnoredText42(String value) {
    }

    public final void setIgnoredText43(String value) {
    }

    public final void setIgnoredText44(String value) {
    }

    public final void setIgnoredText45(String value) {
    }

    public final void setIgnoredText46(String value) {
    }

    public final void setIgnoredText47(String value) {
    }

    public final void setIgnoredText48(String value) {
    }

    public final void setIgnoredText49(String value) {
    }

    public final void setIgnoredText50(String value) {
    }

    public final void setIgnoredText51(String value) {
    }

    public final void setIgnoredText52(String value) {
    }

    public final void setIgnoredText53(String value) {
    }

    /**
     * From 54 to 79 the ignored setters have no numbered field with the same number.
     */
    public final void setIgnoredText54(String value) {
    }

    public final void setIgnoredText55(String value) {
    }

    public final void setIgnoredText56(String value) {
    }

    public final void setIgnoredText57(String value) {
    }

    public final void setIgnoredText58(String value) {
    }

    public final void setIgnoredText59(String value) {
    }

    public final void setIgnoredText60(String value) {
    }

    public final void setIgnoredText61(String value) {
    }

    public final void setIgnoredText62(String value) {
    }

    public final void setIgnoredText63(String value) {
    }

    public final void setIgnoredText64(String value) {
    }

    public final void setIgnoredText65(String value) {
    }

    public final void setIgnoredText66(String value) {
    }

    public final void setIgnoredText67(String value) {
    }

    public final void setIgnoredText68(String value) {
    }

    public final void setIgnoredText69(String value) {
    }

    public final void setIgnoredText70(String value) {
    }

    public final void setIgnoredText71(String value) {
    }

    public final void setIgnoredText72(String value) {
    }

    public final void setIgnoredText73(String value) {
    }

    public final void setIgnoredText74(String value) {
    }

    public final void setIgnoredText75(String value) {
    }

    public final void setIgnoredText76(String value) {
    }

    public final void setIgnoredText77(String value) {
    }

    public final void setIgnoredText78(String value) {
    }

    /**
     * This is the last ignored setter; the methods after it work with the map, which nothing above
     * writes to.
     */
    public final void setIgnoredText79(String value) {
    }

    // The texts CustomTapTarget loads, by the action the text belongs to: a Subject (the title) and a
    // Text (the description) each. Getters read them under the screens' names for the same action;
    // the area target has no text of its own, so it reads null.
    private final java.util.HashMap<String, String> loaded = new java.util.HashMap<>();

    /**
     * Every named setter puts its argument under a key equal to its own name without the leading
     * "set", so setActionSubject writes "ActionSubject". A second call replaces the first value.
     * HashMap accepts a null value, which then reads back as null, just like a key that was never
     * set. The map is an instance field, so texts set on one TapTargetTexts object are not visible
     * through another.
     */
    public final void setActionSubject(String value) {
        loaded.put("ActionSubject", value);
    }

    /**
     * The Subject and Text setters for one action write two different keys, so setting the text
     * leaves an earlier subject in place, and the other way round.
     */
    public final void setActionText(String value) {
        loaded.put("ActionText", value);
    }

    public final void setActivitiesSubject(String value) {
        loaded.put("ActivitiesSubject", value);
    }

    public final void setActivitiesText(String value) {
        loaded.put("ActivitiesText", value);
    }

    public final void setApplyLeaveSubject(String value) {
        loaded.put("ApplyLeaveSubject", value);
    }

    public final void setApplyLeaveText(String value) {
        loaded.put("ApplyLeaveText", value);
    }

    /**
     * The attendance info, location and selfie entries have only a Text setter. Because the map is
     * private and only these setters add keys, their Subject keys are never present. The same
     * holds for the Expenses, NewBeatPlan and Reminders setters and for SettingsRefreshText below.
     */
    public final void setAttendanceInfoText(String value) {
        loaded.put("AttendanceInfoText", value);
    }

    public final void setAttendanceLocationText(String value) {
        loaded.put("AttendanceLocationText", value);
    }

    public final void setAttendanceSelfieText(String value) {
        loaded.put("AttendanceSelfieText", value);
    }

    /**
     * The attendance tab pair is the one getAttendanceDescription reads, through its Text key; the
     * info, location and selfie texts above do not reach that getter.
     */
    public final void setAttendanceTabSubject(String value) {
        loaded.put("AttendanceTabSubject", value);
    }

    public final void setAttendanceTabText(String value) {
        loaded.put("AttendanceTabText", value);
    }

    /**
     * BeatAction is one of the pairs whose two keys are both read back: getBeatActionTitle reads
     * the Subject and getBeatActionDescription reads the Text.
     */
    public final void setBeatActionSubject(String value) {
        loaded.put("BeatActionSubject", value);
    }

    public final void setBeatActionText(String value) {
        loaded.put("BeatActionText", value);
    }

    public final void setBeatAddSubject(String value) {
        loaded.put("BeatAddSubject", value);
    }

    public final void setBeatAddText(String value) {
        loaded.put("BeatAddText", value);
    }

    public final void setBeatListSubject(String value) {
        loaded.put("BeatListSubject", value);
    }

    public final void setBeatListText(String value) {
        loaded.put("BeatListText", value);
    }

    public final void setBeatMapSubject(String value) {
        loaded.put("BeatMapSubject", value);
    }

    public final void setBeatMapText(String value) {
        loaded.put("BeatMapText", value);
    }

    public final void setBeatPlanSubject(String value) {
        loaded.put("BeatPlanSubject", value);
    }

    public final void setBeatPlanText(String value) {
        loaded.put("BeatPlanText", value);
    }

    public final void setBeatSearchSubject(String value) {
        loaded.put("BeatSearchSubject", value);
    }

    public final void setBeatSearchText(String value) {
        loaded.put("BeatSearchText", value);
    }

    /**
     * The calendar add and refresh keys are separate from the TodayCalendar keys.
     * getCalendarDescription reads TodayCalendarText, so values set here do not reach it.
     */
    public final void setCalendarAddSubject(String value) {
        loaded.put("CalendarAddSubject", value);
    }

    public final void setCalendarAddText(String value) {
        loaded.put("CalendarAddText", value);
    }

    public final void setCalendarRefreshSubject(String value) {
        loaded.put("CalendarRefreshSubject", value);
    }

    public final void setCalendarRefreshText(String value) {
        loaded.put("CalendarRefreshText", value);
    }

    /**
     * CatalogSearchText is what getCatalogDescription returns. ProductSearchText, set further
     * down, feeds getProductDescription instead.
     */
    public final void setCatalogSearchSubject(String value) {
        loaded.put("CatalogSearchSubject", value);
    }

    public final void setCatalogSearchText(String value) {
        loaded.put("CatalogSearchText", value);
    }

    public final void setCheckInSubject(String value) {
        loaded.put("CheckInSubject", value);
    }

    public final void setCheckInText(String value) {
        loaded.put("CheckInText", value);
    }

    public final void setCompletedFilterSubject(String value) {
        loaded.put("CompletedFilterSubject", value);
    }

    public final void setCompletedFilterText(String value) {
        loaded.put("CompletedFilterText", value);
    }

    public final void setCompletedSearchSubject(String value) {
        loaded.put("CompletedSearchSubject", value);
    }

    public final void setCompletedSearchText(String value) {
        loaded.put("CompletedSearchText", value);
    }

    /**
     * ComposeTaskText is returned by getManualTaskDescription, whose name does not match the key,
     * so search for the key rather than the getter name when tracing it.
     */
    public final void setComposeTaskSubject(String value) {
        loaded.put("ComposeTaskSubject", value);
    }

    public final void setComposeTaskText(String value) {
        loaded.put("ComposeTaskText", value);
    }

    public final void setCountsSubject(String value) {
        loaded.put("CountsSubject", value);
    }

    public final void setCountsText(String value) {
        loaded.put("CountsText", value);
    }

    public final void setDeferSubject(String value) {
        loaded.put("DeferSubject", value);
    }

    public final void setDeferText(String value) {
        loaded.put("DeferText", value);
    }

    /**
     * The plain Delete keys are distinct from ExpensesDeleteText and RemindersDeleteText;
     * getDeleteDescription reads DeleteText only.
     */
    public final void setDeleteSubject(String value) {
        loaded.put("DeleteSubject", value);
    }

    public final void setDeleteText(String value) {
        loaded.put("DeleteText", value);
    }

    /**
     * The expenses setters store Text keys only. The fab text is read by both
     * getExpensesDescription and getFabDescription.
     */
    public final void setExpensesDeleteText(String value) {
        loaded.put("ExpensesDeleteText", value);
    }

    public final void setExpensesEditText(String value) {
        loaded.put("ExpensesEditText", value);
    }

    public final void setExpensesFabText(String value) {
        loaded.put("ExpensesFabText", value);
    }

    public final void setExpensesSaveText(String value) {
        loaded.put("ExpensesSaveText", value);
    }

    public final void setExpensesSubmitText(String value) {
        loaded.put("ExpensesSubmitText", value);
    }

    /**
     * Keys are kept in alphabetical order, which places the FinishSync pair between FinishSubject
     * and FinishText. The four keys are distinct: getFinishDescription reads FinishText and
     * getSyncDescription reads FinishSyncText.
     */
    public final void setFinishSubject(String value) {
        loaded.put("FinishSubject", value);
    }

    public final void setFinishSyncSubject(String value) {
        loaded.put("FinishSyncSubject", value);
    }

    public final void setFinishSyncText(String value) {
        loaded.put("FinishSyncText", value);
    }

    public final void setFinishText(String value) {
        loaded.put("FinishText", value);
    }

    /**
     * FollowUpText is read by two getters, getFollowUpDescription and getTaskFollowUpDescription,
     * so one call here sets both results.
     */
    public final void setFollowUpSubject(String value) {
        loaded.put("FollowUpSubject", value);
    }

    public final void setFollowUpText(String value) {
        loaded.put("FollowUpText", value);
    }

    /**
     * MenuText feeds getMenuDrawerDescription, while getMenuSearchDescription reads the separate
     * SearchText key.
     */
    public final void setMenuSubject(String value) {
        loaded.put("MenuSubject", value);
    }

    public final void setMenuText(String value) {
        loaded.put("MenuText", value);
    }

    /**
     * The NewBeatPlan entries are Text only. The Action, All, Connected, Contact, Map, New and
     * Route texts each have a getter, and All, New and Route also have a second getter with an
     * underscore name.
     */
    public final void setNewBeatPlanActionText(String value) {
        loaded.put("NewBeatPlanActionText", value);
    }

    public final void setNewBeatPlanAllText(String value) {
        loaded.put("NewBeatPlanAllText", value);
    }

    public final void setNewBeatPlanConnectedText(String value) {
        loaded.put("NewBeatPlanConnectedText", value);
    }

    public final void setNewBeatPlanContactText(String value) {
        loaded.put("NewBeatPlanContactText", value);
    }

    public final void setNewBeatPlanElipsisText(String value) {
        loaded.put("NewBeatPlanElipsisText", value);
    }

    public final void setNewBeatPlanFiltersText(String value) {
        loaded.put("NewBeatPlanFiltersText", value);
    }

    public final void setNewBeatPlanMapText(String value) {
        loaded.put("NewBeatPlanMapText", value);
    }

    public final void setNewBeatPlanNewText(String value) {
        loaded.put("NewBeatPlanNewText", value);
    }

    public final void setNewBeatPlanRouteText(String value) {
        loaded.put("NewBeatPlanRouteText", value);
    }

    /**
     * NewMeetingText is what getMeetingsDescription returns.
     */
    public final void setNewMeetingSubject(String value) {
        loaded.put("NewMeetingSubject", value);
    }

    public final void setNewMeetingText(String value) {
        loaded.put("NewMeetingText", value);
    }

    public final void setOrderNewProductSubject(String value) {
        loaded.put("OrderNewProductSubject", value);
    }

    public final void setOrderNewProductText(String value) {
        loaded.put("OrderNewProductText", value);
    }

    public final void setOrderProductDetailsSubject(String value) {
        loaded.put("OrderProductDetailsSubject", value);
    }

    public final void setOrderProductDetailsText(String value) {
        loaded.put("OrderProductDetailsText", value);
    }

    public final void setOrderQuantitySubject(String value) {
        loaded.put("OrderQuantitySubject", value);
    }

    public final void setOrderQuantityText(String value) {
        loaded.put("OrderQuantityText", value);
    }

    public final void setOrderSearchSubject(String value) {
        loaded.put("OrderSearchSubject", value);
    }

    public final void setOrderSearchText(String value) {
        loaded.put("OrderSearchText", value);
    }

    public final void setOrganisationHierarchySubject(String value) {
        loaded.put("OrganisationHierarchySubject", value);
    }

    public final void setOrganisationHierarchyText(String value) {
        loaded.put("OrganisationHierarchyText", value);
    }

    public final void setProductSearchSubject(String value) {
        loaded.put("ProductSearchSubject", value);
    }

    public final void setProductSearchText(String value) {
        loaded.put("ProductSearchText", value);
    }

    /**
     * RefreshText backs getRefreshDescription. The TodayRefresh, CalendarRefresh and
     * SettingsRefresh texts are separate entries with their own keys.
     */
    public final void setRefreshSubject(String value) {
        loaded.put("RefreshSubject", value);
    }

    public final void setRefreshText(String value) {
        loaded.put("RefreshText", value);
    }

    /**
     * The reminders setters store Text keys only; each is a separate entry from the plain Delete
     * keys and from the expenses texts.
     */
    public final void setRemindersDeleteText(String value) {
        loaded.put("RemindersDeleteText", value);
    }

    public final void setRemindersEditText(String value) {
        loaded.put("RemindersEditText", value);
    }

    public final void setRemindersFabText(String value) {
        loaded.put("RemindersFabText", value);
    }

    public final void setRemindersSaveText(String value) {
        loaded.put("RemindersSaveText", value);
    }

    public final void setRescheduleSubject(String value) {
        loaded.put("RescheduleSubject", value);
    }

    public final void setRescheduleText(String value) {
        loaded.put("RescheduleText", value);
    }

    public final void setResetSubject(String value) {
        loaded.put("ResetSubject", value);
    }

    public final void setResetText(String value) {
        loaded.put("ResetText", value);
    }

    /**
     * RetryAll and RetrySync are distinct keys: getRetryAllDescription reads RetryAllText and
     * getRetryDescription reads RetrySyncText.
     */
    public final void setRetryAllSubject(String value) {
        loaded.put("RetryAllSubject", value);
    }

    public final void setRetryAllText(String value) {
        loaded.put("RetryAllText", value);
    }

    public final void setRetrySyncSubject(String value) {
        loaded.put("RetrySyncSubject", value);
    }

    public final void setRetrySyncText(String value) {
        loaded.put("RetrySyncText", value);
    }

    public final void setReturnSubject(String value) {
        loaded.put("ReturnSubject", value);
    }

    public final void setReturnText(String value) {
        loaded.put("ReturnText", value);
    }

    /**
     * RoutePlanText and NewBeatPlanRouteText are different keys. getRoutePlanDescription reads
     * this one, while getNewBeatPlanRoutePlanDescription and getNew_beat_plan_route_plan read the
     * other.
     */
    public final void setRoutePlanSubject(String value) {
        loaded.put("RoutePlanSubject", value);
    }

    public final void setRoutePlanText(String value) {
        loaded.put("RoutePlanText", value);
    }

    public final void setRouteResetSubject(String value) {
        loaded.put("RouteResetSubject", value);
    }

    public final void setRouteResetText(String value) {
        loaded.put("RouteResetText", value);
    }

    /**
     * getRouteTodayDescription reads RouteTodayText. The RouteReset keys above are separate, and
     * getResetDescription reads ResetText rather than RouteResetText.
     */
    public final void setRouteTodaySubject(String value) {
        loaded.put("RouteTodaySubject", value);
    }

    public final void setRouteTodayText(String value) {
        loaded.put("RouteTodayText", value);
    }

    /**
     * SaveCloseText is the value getSaveDescription returns; no plain Save key is ever written.
     */
    public final void setSaveCloseSubject(String value) {
        loaded.put("SaveCloseSubject", value);
    }

    public final void setSaveCloseText(String value) {
        loaded.put("SaveCloseText", value);
    }

    /**
     * Both ScheduleNow keys are read back: getSchedulerStartTitle reads the Subject and
     * getSchedulerStartDescription reads the Text. BeatAction and BeatSearch are the other pairs
     * read this way.
     */
    public final void setScheduleNowSubject(String value) {
        loaded.put("ScheduleNowSubject", value);
    }

    public final void setScheduleNowText(String value) {
        loaded.put("ScheduleNowText", value);
    }

    /**
     * Schedule, ScheduleTask and ScheduleText sort together here. getScheduleDescription reads
     * ScheduleText, not ScheduleTaskText.
     */
    public final void setScheduleSubject(String value) {
        loaded.put("ScheduleSubject", value);
    }

    public final void setScheduleTaskSubject(String value) {
        loaded.put("ScheduleTaskSubject", value);
    }

    public final void setScheduleTaskText(String value) {
        loaded.put("ScheduleTaskText", value);
    }

    public final void setScheduleText(String value) {
        loaded.put("ScheduleText", value);
    }

    /**
     * SearchText and SearchTaskText are separate keys: getMenuSearchDescription reads the first
     * and getTaskSearchDescription reads the second.
     */
    public final void setSearchSubject(String value) {
        loaded.put("SearchSubject", value);
    }

    public final void setSearchTaskSubject(String value) {
        loaded.put("SearchTaskSubject", value);
    }

    public final void setSearchTaskText(String value) {
        loaded.put("SearchTaskText", value);
    }

    public final void setSearchText(String value) {
        loaded.put("SearchText", value);
    }

    /**
     * SettingsRefresh has a Text setter only, and getSettingsDescription reads it.
     */
    public final void setSettingsRefreshText(String value) {
        loaded.put("SettingsRefreshText", value);
    }

    public final void setSortSubject(String value) {
        loaded.put("SortSubject", value);
    }

    public final void setSortText(String value) {
        loaded.put("SortText", value);
    }

    public final void setStartSubject(String value) {
        loaded.put("StartSubject", value);
    }

    public final void setStartText(String value) {
        loaded.put("StartText", value);
    }

    public final void setTodayCalendarSubject(String value) {
        loaded.put("TodayCalendarSubject", value);
    }

    public final void setTodayCalendarText(String value) {
        loaded.put("TodayCalendarText", value);
    }

    public final void setTodayCheckInSubject(String value) {
        loaded.put("TodayCheckInSubject", value);
    }

    public final void setTodayCheckInText(String value) {
        loaded.put("TodayCheckInText", value);
    }

    public final void setTodayFilterSubject(String value) {
        loaded.put("TodayFilterSubject", value);
    }

    public final void setTodayFilterText(String value) {
        loaded.put("TodayFilterText", value);
    }

    /**
     * The TodayFinish and TodayStart keys are distinct from Finish and Start; getFinishDescription
     * and getStartDescription read FinishText and StartText.
     */
    public final void setTodayFinishSubject(String value) {
        loaded.put("TodayFinishSubject", value);
    }

    public final void setTodayFinishText(String value) {
        loaded.put("TodayFinishText", value);
    }

    public final void setTodayRefreshSubject(String value) {
        loaded.put("TodayRefreshSubject", value);
    }

    public final void setTodayRefreshText(String value) {
        loaded.put("TodayRefreshText", value);
    }

    public final void setTodayStartSubject(String value) {
        loaded.put("TodayStartSubject", value);
    }

    public final void setTodayStartText(String value) {
        loaded.put("TodayStartText", value);
    }

    /**
     * UserProfileText is returned by getProfileDescription.
     */
    public final void setUserProfileSubject(String value) {
        loaded.put("UserProfileSubject", value);
    }

    public final void setUserProfileText(String value) {
        loaded.put("UserProfileText", value);
    }

    /**
     * Each getter below looks up one fixed key with HashMap.get. That call gives null both for a
     * key never set and for one set to null, so callers cannot tell those cases apart. For
     * example, after setActivitiesText("Log a visit") this returns "Log a visit"; before that call
     * it returns null.
     */
    public final String getActivitiesDescription() {
        return loaded.get("ActivitiesText");
    }

    public final String getAreaDescription() {
        return null;
    }

    /**
     * Reads the attendance tab text, not the info, location or selfie texts.
     */
    public final String getAttendanceDescription() {
        return loaded.get("AttendanceTabText");
    }

    public final String getBeatActionDescription() {
        return loaded.get("BeatActionText");
    }

    /**
     * One of three getters that read a Subject key; the others are getBeatSearchTitle and
     * getSchedulerStartTitle. Every other getter except getAreaDescription reads a Text key.
     */
    public final String getBeatActionTitle() {
        return loaded.get("BeatActionSubject");
    }

    public final String getBeatListDescription() {
        return loaded.get("BeatListText");
    }

    public final String getBeatMapDescription() {
        return loaded.get("BeatMapText");
    }

    public final String getBeatPlanDescription() {
        return loaded.get("BeatPlanText");
    }

    public final String getBeatSearchDescription() {
        return loaded.get("BeatSearchText");
    }

    public final String getBeatSearchTitle() {
        return loaded.get("BeatSearchSubject");
    }

    /**
     * Reads the key written by setTodayCalendarText, not the calendar add or refresh keys.
     */
    public final String getCalendarDescription() {
        return loaded.get("TodayCalendarText");
    }

    public final String getCatalogDescription() {
        return loaded.get("CatalogSearchText");
    }

    public final String getCheckInDescription() {
        return loaded.get("CheckInText");
    }

    public final String getDeferDescription() {
        return loaded.get("DeferText");
    }

    public final String getDeleteDescription() {
        return loaded.get("DeleteText");
    }

    /**
     * Reads the same key as getFabDescription, so both always return the same value.
     */
    public final String getExpensesDescription() {
        return loaded.get("ExpensesFabText");
    }

    public final String getExpensesEditDescription() {
        return loaded.get("ExpensesEditText");
    }

    public final String getFabDescription() {
        return loaded.get("ExpensesFabText");
    }

    public final String getFinishDescription() {
        return loaded.get("FinishText");
    }

    public final String getFollowUpDescription() {
        return loaded.get("FollowUpText");
    }

    /**
     * Reads ComposeTaskText; no ManualTask key is ever written.
     */
    public final String getManualTaskDescription() {
        return loaded.get("ComposeTaskText");
    }

    public final String getMeetingsDescription() {
        return loaded.get("NewMeetingText");
    }

    public final String getMenuDrawerDescription() {
        return loaded.get("MenuText");
    }

    public final String getMenuSearchDescription() {
        return loaded.get("SearchText");
    }

    public final String getNewBeatPlanActionsDescription() {
        return loaded.get("NewBeatPlanActionText");
    }

    public final String getNewBeatPlanAllDescription() {
        return loaded.get("NewBeatPlanAllText");
    }

    public final String getNewBeatPlanConnectedDescription() {
        return loaded.get("NewBeatPlanConnectedText");
    }

    public final String getNewBeatPlanContactDescription() {
        return loaded.get("NewBeatPlanContactText");
    }

    public final String getNewBeatPlanMapDescription() {
        return loaded.get("NewBeatPlanMapText");
    }

    public final String getNewBeatPlanNewDescription() {
        return loaded.get("NewBeatPlanNewText");
    }

    public final String getNewBeatPlanRoutePlanDescription() {
        return loaded.get("NewBeatPlanRouteText");
    }

    /**
     * The three underscore-named getters read the same keys as getNewBeatPlanAllDescription,
     * getNewBeatPlanNewDescription and getNewBeatPlanRoutePlanDescription, so each pair returns
     * equal values.
     */
    public final String getNew_beat_plan_all() {
        return loaded.get("NewBeatPlanAllText");
    }

    public final String getNew_beat_plan_new() {
        return loaded.get("NewBeatPlanNewText");
    }

    public final String getNew_beat_plan_route_plan() {
        return loaded.get("NewBeatPlanRouteText");
    }

    public final String getProductDescription() {
        return loaded.get("ProductSearchText");
    }

    public final String getProfileDescription() {
        return loaded.get("UserProfileText");
    }

    public final String getRefreshDescription() {
        return loaded.get("RefreshText");
    }

    public final String getRemindersEditDescription() {
        return loaded.get("RemindersEditText");
    }

    public final String getRemindersFabDescription() {
        return loaded.get("RemindersFabText");
    }

    public final String getRemindersSaveDescription() {
        return loaded.get("RemindersSaveText");
    }

    public final String getRescheduleDescription() {
        return loaded.get("RescheduleText");
    }

    public final String getResetDescription() {
        return loaded.get("ResetText");
    }

    public final String getRetryAllDescription() {
        return loaded.get("RetryAllText");
    }

    public final String getRetryDescription() {
        return loaded.get("RetrySyncText");
    }

    public final String getReturnDescription() {
        return loaded.get("ReturnText");
    }

    public final String getRoutePlanDescription() {
        return loaded.get("RoutePlanText");
    }

    public final String getRouteTodayDescription() {
        return loaded.get("RouteTodayText");
    }

    /**
     * Reads SaveCloseText, the only save-related key in the map.
     */
    public final String getSaveDescription() {
        return loaded.get("SaveCloseText");
    }

    public final String getScheduleDescription() {
        return loaded.get("ScheduleText");
    }

    public final String getSchedulerStartDescription() {
        return loaded.get("ScheduleNowText");
    }

    public final String getSchedulerStartTitle() {
        return loaded.get("ScheduleNowSubject");
    }

    public final String getSettingsDescription() {
        return loaded.get("SettingsRefreshText");
    }

    public final String getStartDescription() {
        return loaded.get("StartText");
    }

    /**
     * Reads FinishSyncText, not the FinishText that getFinishDescription returns.
     */
    public final String getSyncDescription() {
        return loaded.get("FinishSyncText");
    }

    /**
     * Uses the same key as getFollowUpDescription, so both return the same value.
     */
    public final String getTaskFollowUpDescription() {
        return loaded.get("FollowUpText");
    }

    public final String getTaskSearchDescription() {
        return loaded.get("SearchTaskText");
    }
}
