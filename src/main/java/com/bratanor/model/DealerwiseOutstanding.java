/*
 * Per-dealer outstanding figures: outlet name, dealer id, and the dispatch amount and total paid
 * as strings. The balance is not computed here, so callers must parse both amounts and subtract.
 */
package com.bratanor.model;

public class DealerwiseOutstanding {

    String fld_outlet_name;
    String dispatchAmount;
    String totalPaid;
    String fld_dealer_id;

    public String getDispatchAmount() {
        return dispatchAmount;
    }

    public String getFld_dealer_id() {
        return fld_dealer_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getTotalPaid() {
        return totalPaid;
    }
}
