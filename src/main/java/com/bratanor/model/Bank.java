/*
 * Holds one bank name, and toString returns that name so the object displays as it.
 */
package com.bratanor.model;

public class Bank {
    String fld_bank_name;

    public String getFld_bank_name() {
        return fld_bank_name;
    }

    @Override
    public String toString() {
        return fld_bank_name;
    }

}
