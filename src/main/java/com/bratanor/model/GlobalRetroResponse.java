/*
 * Generic response envelope whose JSON "result" array fills a list of the type parameter model,
 * alongside a message and a boolean response flag.
 */
package com.bratanor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalRetroResponse<model> {
    String message;
    @SerializedName("result")
    public ArrayList<model> modelArrayList;
    boolean response;

    public String getMessage() {
        return message;
    }

    public ArrayList<model> getModelArrayList() {
        return modelArrayList;
    }

    public boolean isResponse() {
        return response;
    }
}
