/*
 * Empty interface with no methods, so implementing it adds no behaviour.
 */
package com.bratanor.utils;

public interface CategoryClickListener {
}
