/*
 * Holds a customer-information response as nested objects that Gson fills from JSON, guided by the
 * @SerializedName keys. The root's "CustomInfoBean" value becomes a BasicInfoList. That list holds
 * a full customer record under "customInfo" and a shorter personal record under "personalinfo".
 * Callers walk down through geBasicInfoBean and the two getters to reach the fields. There are no
 * setters, so every value comes from parsing.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BasicInfo {

    /**
     * Left null when the JSON has no "CustomInfoBean" key, so callers of geBasicInfoBean need a
     * null check.
     */
    @SerializedName("CustomInfoBean")
    private BasicInfoList CustomInfoBean;

    public BasicInfoList geBasicInfoBean() {
        return CustomInfoBean;
    }

    /**
     * Non-static inner class that adds the two record objects to whatever BaseBean supplies.
     */
    public class BasicInfoList extends BaseBean {

        @SerializedName("customInfo")
        private PersonInfo customInfo;

        /**
         * This key is all lower case, unlike the camel-case "customInfo" above, and keys are
         * matched case-sensitively.
         */
        @SerializedName("personalinfo")
        private PersonalinfoEntity personalinfo;

        /**
         * Returns the "customInfo" object, or null when that key was absent.
         */
        public PersonInfo getPersonInfoDetail() {
            return customInfo;
        }

        public PersonalinfoEntity getPersonalinfoEntity() {
            return personalinfo;
        }
    }


    /**
     * Every field is a String, including score, birthday and lev, so callers parse or compare
     * these as text; a missing key leaves its field null.
     */
    public class PersonInfo {

        @SerializedName("idno")
        private String idno;
        @SerializedName("idtype")
        private String idtype;
        @SerializedName("custname")
        private String custname;
        @SerializedName("orgid")
        private String orgid;
        @SerializedName("score")
        private String score;
        @SerializedName("bindphonenum")
        private String bindphonenum;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("departname")
        private String departname;
        @SerializedName("departmanager")
        private String departmanager;
        @SerializedName("departcity")
        private String departcity;
        @SerializedName("usertype")
        private String usertype;
        @SerializedName("edu")
        private String edu;
        @SerializedName("industry")
        private String industry;
        @SerializedName("profession")
        private String profession;
        @SerializedName("homeaddresstwo")
        private String homeaddresstwo;
        @SerializedName("zipcodetwo")
        private String zipcodetwo;
        @SerializedName("native_place")
        private String native_place;
        @SerializedName("sex")
        private String sex;
        @SerializedName("lev")
        private String lev;
        @SerializedName("levName")
        private String levName;


        /**
         * Empty constructor; fields get values only through Gson's reflection, since the class has
         * no setters.
         */
        public PersonInfo() {

        }

        public String getZipcodetwo() {
            return zipcodetwo;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getSex() {
            return sex;
        }

        public String getScore() {
            return score;
        }

        public String getProfession() {
            return profession;
        }

        public String getOrgid() {
            return orgid;
        }


        public String getNative_place() {
            return native_place;
        }


        public String getLevName() {
            return levName;
        }


        public String getLev() {
            return lev;
        }


        public String getIndustry() {
            return industry;
        }


        public String getIdtype() {
            return idtype;
        }


        public String getIdno() {
            return idno;
        }


        public String getHomeaddresstwo() {
            return homeaddresstwo;
        }


        public String getEdu() {
            return edu;
        }


        public String getDepartname() {
            return departname;
        }


        public String getDepartmanager() {
            return departmanager;
        }


        public String getCustname() {
            return custname;
        }


        public String getDepartcity() {
            return departcity;
        }

        public String getBirthday() {
            return birthday;
        }


        public String getBindphonenum() {
            return bindphonenum;
        }


    }

    /**
     * Carries four of the same key names as PersonInfo (custname, orgid, idno, departname), but
     * reads them from the separate "personalinfo" object, so their values are parsed
     * independently.
     */
    public class PersonalinfoEntity {
        @SerializedName("custname")
        private String custname;
        @SerializedName("orgid")
        private String orgid;
        @SerializedName("idno")
        private String idno;
        @SerializedName("departname")
        private String departname;

        public PersonalinfoEntity() {

        }

        public String getOrgid() {
            return orgid;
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
    }

}
