/*
 * Holds a month's name, number and year as a plain mutable value, filled by setters and read by
 * getters, with toString rendering the name followed by the year in parentheses.
 */
package com.bratanor.model;

public class Months {
    String monthName;
    String year;
    int monthNo;

    @Override
    public String toString() {
        // String concatenation prints an unset field as the word null, so a fresh object renders
        // as null(null).
        return monthName +"("+ year +")";
    }

    public String getMonthName() {
        return monthName;
    }

    public int getMonthNo() {
        return monthNo;
    }

    public String getYear() {
        return year;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setMonthNo(int monthNo) {
        this.monthNo = monthNo;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
