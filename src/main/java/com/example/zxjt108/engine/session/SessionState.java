/*
 * Keeps the current session's user, device and bank-binding values in one process-wide object
 * shared by all callers. getInstance creates it lazily with double-checked locking. Every instance
 * getter and setter is synchronized on that object, so each single read or write is seen across
 * threads. Several values, such as channel, ticket, nonce, signature and retryCount, have setters
 * but no getters in this class. reset clears most values back to null, 0 or "0".
 */
package com.example.zxjt108.engine.session;

public class SessionState {
    private String phone;
    private String customerName;
    private String idNumber;
    private String orgId;
    private String branchName;
    private String appVersion;
    private String sessionCookie;
    private String bankBindMode;
    private String channel;
    private String ticket;
    private String nonce;
    private String signature;
    private String timestamp;
    private String region;
    private String language;
    /**
     * Plain int, so it starts at 0; reset sets it back to 0.
     */
    private int retryCount;

    private String cardPassword;

    private String passwordRandom;

    private String cardNumber;

    private String bankId;

    private String signType;


    /**
     * Returns null until a setter or reset assigns it, since the field has no initial value.
     */
    public synchronized String getBankBindMode() {
        return bankBindMode;
    }


    public synchronized   void setBankBindMode(String bankBindMode) {
        this.bankBindMode = bankBindMode;
    }

    public synchronized String getCardPassword() {
        return cardPassword;
    }

    public synchronized void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public synchronized String getPasswordRandom() {
        return passwordRandom;
    }

    public synchronized void setPasswordRandom(String passwordRandom) {
        this.passwordRandom = passwordRandom;
    }

    public synchronized String getCardNumber() {
        return cardNumber;
    }

    public synchronized void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public synchronized String getBankId() {
        return bankId;
    }

    public synchronized void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public synchronized String getSignType() {
        return signType;
    }

    public synchronized void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * volatile is required for the double-checked locking in getInstance; without it, another
     * thread could see the reference before the constructor's writes are visible.
     */
    private volatile static SessionState instance;

    private SessionState() {
    }

    /**
     * The first null check skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) {
                    instance = new SessionState();
                }
            }
        }
        return instance;
    }

    /**
     * Each synchronized accessor locks this instance, so a get followed by a set is not atomic as
     * a pair; callers needing both must lock the instance themselves.
     */
    public synchronized String getPhone() {
        return phone;
    }

    public synchronized void setPhone(String phone) {
        this.phone = phone;
    }

    public synchronized String getSessionCookie() {
        return sessionCookie;
    }

    /**
     * The cookie string is stored as given; reset sets it back to null.
     */
    public synchronized void setSessionCookie(String sessionCookie) {
        this.sessionCookie = sessionCookie;
    }

    public synchronized void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public synchronized void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public synchronized void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public synchronized void setSignature(String signature) {
        this.signature = signature;
    }

    public synchronized  void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public synchronized  void setRegion(String region) {
        this.region = region;
    }

    public synchronized void setLanguage(String language) {
        this.language = language;
    }

    public synchronized String getCustomerName() {
        return customerName;
    }

    public synchronized String getIdNumber() {
        return idNumber;
    }

    public synchronized String getOrgId() {
        return orgId;
    }

    public synchronized String getBranchName() {
        return branchName;
    }

    public synchronized void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public synchronized void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public synchronized void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public synchronized void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Stores the count as given with no bounds check, so negative values are kept.
     */
    public synchronized void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * 重置
     */

    public static void reset() {
        // Each setter takes the lock on its own, so another thread can see a mix of cleared and
        // old values while this runs. cardPassword, passwordRandom, cardNumber, bankId and signType
        // are not touched.
        SessionState.getInstance().setSessionCookie(null);
        // Calls getInstance on every line, so reset also creates the instance if none exists yet.
        SessionState.getInstance().setTimestamp(null);
        SessionState.getInstance().setOrgId(null);
        SessionState.getInstance().setBranchName(null);
        SessionState.getInstance().setAppVersion(null);
        SessionState.getInstance().setLanguage(null);
        SessionState.getInstance().setIdNumber(null);
        SessionState.getInstance().setNonce(null);
        SessionState.getInstance().setChannel(null);
        SessionState.getInstance().setCustomerName(null);
        SessionState.getInstance().setTicket(null);
        SessionState.getInstance().setRegion(null);
        SessionState.getInstance().setPhone(null);
        SessionState.getInstance().setSignature(null);
        // Only retryCount is an int here, so it returns to 0 rather than null.
        SessionState.getInstance().setRetryCount(0);
        // bankBindMode becomes the string "0", not null, so getBankBindMode does not return null right after
        // a reset.
        SessionState.getInstance().setBankBindMode("0");
    }


}
