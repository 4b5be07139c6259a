/*
 * Holds one month's attendance as strings: the month, its dates and a total, where dates and total
 * start as "0" and month stays null until set.
 */
package com.obtavel.littleangel;

public class AttendanceItem {

    private String dates = "0";
    private String total = "0";

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private String month;
}
