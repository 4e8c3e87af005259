package com.pelritro.parent.model.api;

import C3.b_2;

public class Result {

    @b_2("SA")
    public int alertAvailable;

    @b_2("S")
    public boolean success;

    @b_2("EC")
    public int errorCode;

    @b_2("D")
    public String description;

    /**
     * Leaves alertAvailable and errorCode at 0, which cannot be told apart from a server-sent 0.
     */
    public Result(boolean success, String description) {
        this.success = success;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Success: " + success + ", Description: " + description;
    }

}
