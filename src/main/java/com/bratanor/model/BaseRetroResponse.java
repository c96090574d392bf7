/*
 * Generic wrapper that carries a boolean status, a text message and a result whose type is given
 * by the type parameter model.
 */
package com.bratanor.model;

/**
 * The type parameter is named model; all three fields are only read here and have no setters.
 */
public class BaseRetroResponse<model> {

    private model result;

    private String message;

    private boolean status;

    public String getMessage() {
        return message;
    }

    public model getResult() {
        return result;
    }

    public boolean getStatus() {
        return status;
    }

}
