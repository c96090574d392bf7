/*
 * Holds monthly DA and halt expense amounts as strings, each tied by SerializedName to a JSON key
 * of the same name and marked Expose for Gson. Both fields have a getter and a setter, and no
 * parsing or validation happens here.
 */
package com.bratanor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Expense {


    @SerializedName("monthlyDAExpense")
    @Expose
    private String monthlyDAExpense;
    @SerializedName("monthlyHaltExpense")
    @Expose
    private String monthlyHaltExpense;

    public String getMonthlyDAExpense() {
        return monthlyDAExpense;
    }

    public void setMonthlyDAExpense(String monthlyDAExpense) {
        this.monthlyDAExpense = monthlyDAExpense;
    }

    public String getMonthlyHaltExpense() {
        return monthlyHaltExpense;
    }

    public void setMonthlyHaltExpense(String monthlyHaltExpense) {
        this.monthlyHaltExpense = monthlyHaltExpense;
    }

}
