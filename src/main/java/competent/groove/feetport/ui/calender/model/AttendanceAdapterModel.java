package competent.groove.feetport.ui.calender.model;

import java.util.ArrayList;

/**
 * One row of the attendance calendar: a day with its status code, punch times, hours worked and
 * planned areas. Rows are grouped under their month (the section title), titled by their day, and
 * a tapped row hands on its date.
 */
public class AttendanceAdapterModel {
    private String day;
    private String monthYear;
    private String status;
    private String date;
    private String location;
    private String checkIn1;
    private String checkOut1;
    private String checkIn2;
    private String checkOut2;
    private String workedHours;
    private String isLeave;
    private String missedFlag;
    private ArrayList<String> locationNames = new ArrayList<>();

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateFor() {
        return date;
    }

    public void setDateFor(String dateFor) {
        this.date = dateFor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCheckIn1() {
        return checkIn1;
    }

    public void setCheckIn1(String checkIn1) {
        this.checkIn1 = checkIn1;
    }

    public String getInTime() {
        return checkIn1;
    }

    public void setInTime(String inTime) {
        this.checkIn1 = inTime;
    }

    public String getCheckOut1() {
        return checkOut1;
    }

    public void setCheckOut1(String checkOut1) {
        this.checkOut1 = checkOut1;
    }

    public String getOutTime() {
        return checkOut1;
    }

    public void setOutTime(String outTime) {
        this.checkOut1 = outTime;
    }

    public String getCheckIn2() {
        return checkIn2;
    }

    public void setCheckIn2(String checkIn2) {
        this.checkIn2 = checkIn2;
    }

    public String getSecondInTime() {
        return checkIn2;
    }

    public void setSecondInTime(String secondInTime) {
        this.checkIn2 = secondInTime;
    }

    public String getCheckOut2() {
        return checkOut2;
    }

    public void setCheckOut2(String checkOut2) {
        this.checkOut2 = checkOut2;
    }

    public String getSecondOutTime() {
        return checkOut2;
    }

    public void setSecondOutTime(String secondOutTime) {
        this.checkOut2 = secondOutTime;
    }

    public String getWorkedHours() {
        return workedHours;
    }

    public void setWorkedHours(String workedHours) {
        this.workedHours = workedHours;
    }

    public String getDuration() {
        return workedHours;
    }

    public void setDuration(String duration) {
        this.workedHours = duration;
    }

    public String getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(String isLeave) {
        this.isLeave = isLeave;
    }

    public String getMissedFlag() {
        return missedFlag;
    }

    public void setMissedFlag(String missedFlag) {
        this.missedFlag = missedFlag;
    }

    public ArrayList<String> getLocationNames() {
        return locationNames;
    }

    public void setLocationNames(ArrayList<String> locationNames) {
        this.locationNames = locationNames;
    }

    public ArrayList<String> getLocationList() {
        return locationNames;
    }

    public void setLocationList(ArrayList<String> locationList) {
        this.locationNames = locationList;
    }

    public ArrayList<String> getLocations() {
        return locationNames;
    }

    public String getSectionTitle() {
        return monthYear;
    }

    /** The section title, as the past attendance list groups rows by it. */
    public String getSectionHeader() {
        return monthYear;
    }

    public String getRowTitle() {
        return day;
    }

    public String getTitle() {
        return day == null ? null : day + " " + monthYear;
    }

    public String getStatusCode() {
        return status;
    }

    /** The day of the first punch, in words, where the day has one. */
    public String getCheckInDate() {
        return checkIn1 == null ? null : competent.groove.feetport.utils.DateUtils.formatIsoAsShortDate(date);
    }

    public String getCheckInTime() {
        return checkIn1;
    }

    public String getCheckOutDate() {
        return checkOut1 == null ? null : competent.groove.feetport.utils.DateUtils.formatIsoAsShortDate(date);
    }

    public String getCheckOutTime() {
        return checkOut1;
    }

    /** The hours worked, shown under the punches. */
    public String getNote() {
        return workedHours;
    }

    /** "true" when a punch of the day was missed, which shows the note as an alert. */
    public String getNoteAlert() {
        return missedFlag;
    }

    public String getRemark() {
        return location == null ? "" : location;
    }

    /** The date handed on when the row is tapped. */
    public String getSelectionValue() {
        return date;
    }

    public String getCallbackText() {
        return date;
    }
}
