/*
 * Holds an id/value pair that Gson reads from the "id" and "value" keys; both stay null when
 * absent.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

public class InfoBean {
    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    public String getInfoId(){
        return id;
    }

    public String getInfoValue(){
        return value;
    }
}
