/*
 * Reads a response whose "commonBean" object carries one "returnStr" string, returned by
 * getreturnStr; both stay null when their keys are absent.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ShowCommissionBean {

    @SerializedName("commonBean")
    private CommonBean commonBean;

    public CommonBean getCommonBean() {
        return commonBean;
    }

    public class CommonBean extends BaseBean {

        @SerializedName("returnStr")
        private String returnStr;

        public String getreturnStr() {
            return returnStr;
        }
    }
}
