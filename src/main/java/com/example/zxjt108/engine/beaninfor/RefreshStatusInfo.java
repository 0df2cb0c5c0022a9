/*
 * Maps a status-refresh response for Gson. The "CustomInfoBean" root holds a review type and an
 * int status inside "customInfo", plus a "typeBank" string and a list of field-check entries. It
 * mirrors part of ClientLoginBean, but here clientReviewType sits inside the customer record
 * rather than beside it.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefreshStatusInfo {

    @SerializedName("CustomInfoBean")
    private RefreshCustomInfoBean CustomInfoBean;

    public RefreshCustomInfoBean getCustomInfoBean(){
        return CustomInfoBean;
    }


    public class RefreshCustomInfoBean extends BaseBean {

        @SerializedName("customInfo")
        private RefreshCustomInfo customInfo;

        public String getTypeBank() {
            return typeBank;
        }

        @SerializedName("typeBank")
        private String typeBank;


        public List<ItemCheckInfoList> getItemCheckInfoList(){
            return itemCheckInfoList;
        }

        @SerializedName("itemCheckInfoList")
        private List<ItemCheckInfoList> itemCheckInfoList;


        public RefreshCustomInfo getRefreshCustomInfo() {
            return customInfo;
        }

        public class RefreshCustomInfo {

            @SerializedName("clientReviewType")
            private String clientReviewType;

            /**
             * Left at 0 when the key is missing, so a 0 here cannot be told apart from an absent
             * status.
             */
            @SerializedName("status")
            private int status;

            public RefreshCustomInfo(){

            }

            public int getStatus() {
                return status;
            }

            public String getClientReviewType() {
                return clientReviewType;
            }

        }

        public class ItemCheckInfoList {

            @SerializedName("columnName")
            private String columnName;

            public ItemCheckInfoList(){

            }

            public String getColumnName() {
                return columnName;
            }

            /**
             * The only setter in this file; it lets code change a column name after parsing.
             */
            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }

    }
}
