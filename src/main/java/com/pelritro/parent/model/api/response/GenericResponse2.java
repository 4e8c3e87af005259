/*
 * Holds a single message string, set through the constructor and mapped by Gson to the JSON key
 * MSG.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

public class GenericResponse2 {
    @SerializedName("MSG")
    public String message;

    public GenericResponse2(String message) {
        this.message = message;
    }
}
