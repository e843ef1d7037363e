package competent.groove.feetport.ui.calender.model;

/**
 * One day of the user's attendance as worked out from the stored punches: the day and month, the
 * status code, the first and second check-in and check-out times, the hours worked, the area and
 * the leave request of that day. The info screen names the times inTime, outTime, secondInTime,
 * secondOutTime and the hours duration.
 */
public class GeoAttendanceMarkedModel {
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
    private String leaveRequestId;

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

    public String getLeaveRequestId() {
        return leaveRequestId;
    }

    public void setLeaveRequestId(String leaveRequestId) {
        this.leaveRequestId = leaveRequestId;
    }
}
