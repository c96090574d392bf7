/*
 * Callback for reporting a list item being selected or deselected.
 */
package com.bratanor.utils;

public interface SelectionCallback {
    public void onItemSelected(int position, int id);
    public void onItemDeSelected(int position, int id);
}
