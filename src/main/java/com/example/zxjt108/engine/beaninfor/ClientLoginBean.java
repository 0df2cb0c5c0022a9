/*
 * Maps the login response for Gson. The "CustomInfoBean" root becomes a LoginCustomInfoBean
 * holding a review type, a status, a bank type, a cookie string, a customer record, a personal
 * record and a list of field-check entries. Callers go through getLoginCustomInfoBean and then the
 * getters. There are no setters, so values come only from parsing.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientLoginBean {

    @SerializedName("CustomInfoBean")
    private LoginCustomInfoBean CustomInfoBean;

    public LoginCustomInfoBean getLoginCustomInfoBean(){
        return CustomInfoBean;
    }

    public class LoginCustomInfoBean extends BaseBean {

        @SerializedName("customInfo")
        private LoginCustomInfo customInfo;

        @SerializedName("personalinfo")
        private PersonalInfo personalinfo;


        @SerializedName("clientReviewType")
        private String clientReviewType;

        /**
         * This status is a String, while LoginCustomInfo.status below is an int; the two come from
         * different JSON objects.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("typeBank")
        private String typeBank;

        public String getTypeBank() {
            return typeBank;
        }

        public String getCookie() {
            return cookie;
        }

        /**
         * The key starts with a capital C, unlike the other keys; getCookie above returns it even
         * though the field is declared after it.
         */
        @SerializedName("Cookie")
        private String cookie;

        @SerializedName("itemCheckInfoList")
        private List<ItemCheckInfoList> itemCheckInfoList;

        public String getStatus(){
            return status;
        }

        public String getClientReviewType(){
            return clientReviewType;
        }

        public List<ItemCheckInfoList> getItemCheckInfoList(){
            return itemCheckInfoList;
        }

        public LoginCustomInfo getLoginCustomInfo() {
            return customInfo;
        }

        public PersonalInfo getPersonalInfo() {
            return personalinfo;
        }

        public class LoginCustomInfo {

            @SerializedName("idno")
            private String idno;

            /**
             * An int field: a missing key leaves it 0, and a non-numeric string value makes the
             * Gson parse fail.
             */
            @SerializedName("status")
            private int status;

            public LoginCustomInfo(){

            }

            public String getIdno() {
                return idno;
            }

            public int getStatus(){
                return status;
            }

        }

        /**
         * Each entry carries only a column name; the list is null, not empty, when its key is
         * absent.
         */
        public class ItemCheckInfoList {

            @SerializedName("columnName")
            private String columnName;

            public ItemCheckInfoList(){
            }

            public String getColumnName() {
                return columnName;
            }
        }

        public class PersonalInfo
        {
            @SerializedName("idno")
            private String idno;

            @SerializedName("custname")
            private String custname;

            /**
             * orgid is an int here but a String in BasicInfo and BasicInfoOld, so in this response
             * the same key is read as a number.
             */
            @SerializedName("orgid")
            private int orgid;

            @SerializedName("departname")
            private String departname;

            public PersonalInfo(){

            }

            public String getCustname() {
                return custname;
            }

            public String getDepartname() {
                return departname;
            }

            public String getIdno() {
                return idno;
            }

            public int getOrgid() {
                return orgid;
            }
        }


    }
}
