/*
 * Holds a nested result: the root holds a ResultBean with a result code and message, a fund id, a
 * customer name, one CustomInfo record and two lists. One list holds EnlightenedFund account
 * entries and the other PartyBank bank-card entries. There are no @SerializedName annotations, so
 * a name-based JSON mapper such as Gson would match keys exactly as the fields are spelled,
 * including the capitalised OpeningResultsBean. Every type has a getter and setter per field and
 * no other logic, so nothing here checks or derives values.
 */
package com.example.zxjt108.engine.beaninfor;

import java.util.List;

public class CheckOpeningResult {

    /**
     * Stays null until set or filled from parsed data, so callers reading the result need to check
     * it first.
     */
    private ResultBean OpeningResultsBean;

    public ResultBean getOpeningResultsBean() {
        return OpeningResultsBean;
    }

    public void setOpeningResultsBean(ResultBean OpeningResultsBean) {
        this.OpeningResultsBean = OpeningResultsBean;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing CheckOpeningResult
     * instance, as in outer.new ResultBean().
     */
    public class ResultBean {

        private String messageInfo;
        /**
         * Held as a String, so success or failure is tested by string comparison rather than as a
         * number.
         */
        private String resultCode;
        private String fundid;
        private String custName;
        /**
         * A single record with its own status, separate from the status fields inside the list
         * entries.
         */
        private CustomInfo customInfo;
        /**
         * Either list is null rather than empty until something assigns it, so iterate only after
         * a null check.
         */
        private List<EnlightenedFund> enlightenedFundList;
        private List<PartyBank> threePartyBankList;

        public List<PartyBank> getThreePartyBankList() {
            return threePartyBankList;
        }

        /**
         * Stores the list reference as passed, so later changes to that list show through the
         * getter.
         */
        public void setThreePartyBankList(List<PartyBank> threePartyBankList) {
            this.threePartyBankList = threePartyBankList;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public CustomInfo getCustomInfo() {
            return customInfo;
        }

        public void setCustomInfo(CustomInfo customInfo) {
            this.customInfo = customInfo;
        }

        public List<EnlightenedFund> getEnlightenedFundList() {
            return enlightenedFundList;
        }

        public void setEnlightenedFundList(List<EnlightenedFund> enlightenedFundList) {
            this.enlightenedFundList = enlightenedFundList;
        }

        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        public void setMessageInfo(String messageInfo) {
            this.messageInfo = messageInfo;
        }

        public String getResultCode() {
            return resultCode;
        }

        /**
         * Setters replace the value outright with no checks, so a null argument clears it.
         */
        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

    }

    /**
     * One bank-card entry: bank name and id, card number, bankPwd with passwordSrandNum, and three
     * separate String status fields (status, bankstatus, checkbanknumstatus) that are set and read
     * independently.
     */
    public class PartyBank {
        private String bankName;
        private String bankPwd;
        private String bankcardnum;
        private String status;
        private String bankid;
        private String bankstatus;
        private String checkbanknumstatus;
        /**
         * Each bank entry carries its own idno, which this class never compares with
         * CustomInfo.idno.
         */
        private String idno;
        private String passwordSrandNum;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /**
         * Returns bankPwd exactly as stored; this class does no encoding or masking of it.
         */
        public String getBankPwd() {
            return bankPwd;
        }

        public void setBankPwd(String bankPwd) {
            this.bankPwd = bankPwd;
        }

        public String getBankcardnum() {
            return bankcardnum;
        }

        public void setBankcardnum(String bankcardnum) {
            this.bankcardnum = bankcardnum;
        }

        public String getBankid() {
            return bankid;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public String getBankstatus() {
            return bankstatus;
        }

        public void setBankstatus(String bankstatus) {
            this.bankstatus = bankstatus;
        }

        public String getCheckbanknumstatus() {
            return checkbanknumstatus;
        }

        public void setCheckbanknumstatus(String checkbanknumstatus) {
            this.checkbanknumstatus = checkbanknumstatus;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getPasswordSrandNum() {
            return passwordSrandNum;
        }

        public void setPasswordSrandNum(String passwordSrandNum) {
            this.passwordSrandNum = passwordSrandNum;
        }

        public String getStatus() {
            return status;
        }

        /**
         * This status is separate from bankstatus and checkbanknumstatus; the setter changes only
         * this one.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The createtime and updatetime fields are kept as Strings, so any date handling happens in
     * the code that reads them.
     */
    public class CustomInfo {
        private String auditid;
        private String createtime;
        private String idno;
        private String status;
        private String updatetime;

        public String getAuditid() {
            return auditid;
        }

        public void setAuditid(String auditid) {
            this.auditid = auditid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * One account entry: it keeps both id and accountid, and stores idno per entry as well as on
     * CustomInfo and PartyBank.
     */
    public class EnlightenedFund {
        private String accountName;
        private String accountType;
        private String accountid;
        private String id;
        private String idno;
        private String opentype;
        private String shareholdersAccount;
        private String status;
        private String stkbd;
        private String tradName;
        private String trans;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getOpentype() {
            return opentype;
        }

        public void setOpentype(String opentype) {
            this.opentype = opentype;
        }

        public String getShareholdersAccount() {
            return shareholdersAccount;
        }

        public void setShareholdersAccount(String shareholdersAccount) {
            this.shareholdersAccount = shareholdersAccount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStkbd() {
            return stkbd;
        }

        public void setStkbd(String stkbd) {
            this.stkbd = stkbd;
        }

        public String getTradName() {
            return tradName;
        }

        public void setTradName(String tradName) {
            this.tradName = tradName;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }
    }
}
