/*
 * Describes an older shape of the customer-information response for Gson: the root key is
 * "BasicInfoBean" and the customer record sits under "personInfo". Unlike BasicInfo, the nested
 * record is pre-created and every field has a setter. Code can therefore also fill or correct an
 * OldPersonInfo by hand after parsing. Callers reach the record through geBasicInfoBean and then
 * getPersonInfoDetail.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class BasicInfoOld {

    /**
     * Null when the JSON lacks "BasicInfoBean"; the pre-created record below does not help then,
     * because the enclosing object itself is missing.
     */
    @SerializedName("BasicInfoBean")
    private BasicInfoList BasicInfoBean;

    public BasicInfoList geBasicInfoBean() {
        return BasicInfoBean;
    }

    /**
     * Non-static inner class extending BaseBean; its only own member is the customer record.
     */
    public class BasicInfoList extends BaseBean {

        @SerializedName("personInfo")
        private OldPersonInfo personInfo = new OldPersonInfo();

        /**
         * Returns the pre-created or parsed record; it is still null if the JSON sets "personInfo"
         * to null explicitly.
         */
        public OldPersonInfo getPersonInfoDetail() {
            return personInfo;
        }
    }


    /**
     * Has the same twenty String fields and keys as BasicInfo.PersonInfo, so the record part of
     * either response maps onto either class. A key missing from the JSON leaves its field null
     * until a setter assigns it.
     */
    public class OldPersonInfo {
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
         * Needed for creating a record directly in code, which the setters below then fill.
         */
        public OldPersonInfo() {
            
        }

        public String getZipcodetwo() {
			return zipcodetwo;
		}

		/**
		 * Setters only store the given value and do no checking, so null or empty strings are kept
		 * as given.
		 */
		public void setZipcodetwo(String zipcodetwo) {
			this.zipcodetwo = zipcodetwo;
		}

		public String getUsertype() {
			return usertype;
		}

		public void setUsertype(String usertype) {
			this.usertype = usertype;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getProfession() {
			return profession;
		}

		public void setProfession(String profession) {
			this.profession = profession;
		}

		public String getOrgid() {
			return orgid;
		}

		public void setOrgid(String orgid) {
			this.orgid = orgid;
		}


		public String getNative_place() {
			return native_place;
		}

		public void setNative_place(String native_place) {
			this.native_place = native_place;
		}


		public String getLevName() {
			return levName;
		}

		public void setLevName(String levName) {
			this.levName = levName;
		}


		public String getLev() {
			return lev;
		}

		public void setLev(String lev) {
			this.lev = lev;
		}


		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}


		public String getIdtype() {
			return idtype;
		}

		public void setIdtype(String idtype) {
			this.idtype = idtype;
		}


		public String getIdno() {
			return idno;
		}

		public void setIdno(String idno) {
			this.idno = idno;
		}


		public String getHomeaddresstwo() {
			return homeaddresstwo;
		}

		public void setHomeaddresstwo(String homeaddresstwo) {
			this.homeaddresstwo = homeaddresstwo;
		}


		public String getEdu() {
			return edu;
		}

		public void setEdu(String edu) {
			this.edu = edu;
		}

		public String getDepartname() {
			return departname;
		}

		public void setDepartname(String departname) {
			this.departname = departname;
		}


		public String getDepartmanager() {
			return departmanager;
		}

		public void setDepartmanager(String departmanager) {
			this.departmanager = departmanager;
		}


		public String getDepartcity() {
			return departcity;
		}

		public void setDepartcity(String departcity) {
			this.departcity = departcity;
		}


		public String getCustname() {
			return custname;
		}

		public void setCustname(String custname) {
			this.custname = custname;
		}


		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}


		public String getBindphonenum() {
			return bindphonenum;
		}

		public void setBindphonenum(String bindphonenum) {
			this.bindphonenum = bindphonenum;
		}

        
    }

}
