/*
 * Read-only holder for one expense record, with date, visited place, travel mode and a string per
 * cost heading, plus an approved amount, daily totals and a status. Every value is a String, so
 * sums or comparisons need parsing at the point of use.
 */
package com.bratanor.model;

public class Expenses {

    /**
     * No setter or constructor assigns these package-private fields. Values come only from
     * same-package code or reflective mapping such as Gson, where each field name serves as the
     * JSON key.
     */
    String fld_approve_amount;
    String fld_expense_date;
    String fld_boarding_expenses;
    String fld_daily_allowance;
    String fld_daily_tot;
    String fld_daily_tot_paid;
    String fld_internet_expenses;
    String fld_local_convenience;
    String fld_lodging_expenses;
    String fld_miscellaneous_expenses;
    String fld_postage;
    String fld_status;
    String fld_travelling_expenses;
    String fld_travelling_mode;
    String fld_visited_place;

    public String getFld_approve_amount() {
        return fld_approve_amount;
    }

    public String getFld_boarding_expenses() {
        return fld_boarding_expenses;
    }

    public String getFld_daily_allowance() {
        return fld_daily_allowance;
    }

    public String getFld_daily_tot() {
        return fld_daily_tot;
    }

    public String getFld_daily_tot_paid() {
        return fld_daily_tot_paid;
    }

    public String getFld_expense_date() {
        return fld_expense_date;
    }

    public String getFld_internet_expenses() {
        return fld_internet_expenses;
    }

    public String getFld_local_convenience() {
        return fld_local_convenience;
    }

    public String getFld_lodging_expenses() {
        return fld_lodging_expenses;
    }

    public String getFld_miscellaneous_expenses() {
        return fld_miscellaneous_expenses;
    }

    public String getFld_postage() {
        return fld_postage;
    }

    public String getFld_status() {
        return fld_status;
    }

    public String getFld_travelling_expenses() {
        return fld_travelling_expenses;
    }

    public String getFld_travelling_mode() {
        return fld_travelling_mode;
    }

    public String getFld_visited_place() {
        return fld_visited_place;
    }

}
