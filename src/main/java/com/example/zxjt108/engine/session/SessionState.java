package com.example.zxjt108.engine.session;

/**
 * Process-wide holder for session values. Every accessor locks on the one instance, so a single
 * read never sees a half-written field, but a series of calls is not atomic as a whole.
 */
public class SessionState {
    private String sessionId;
    private String phoneNumber;
    private String password;
    private String token;
    private String deviceId;
    private String appVersion;
    private String userName;
    private String referer;
    private String channel;
    private String ticket;
    private String nonce;
    private String signature;
    private String timestamp;
    private String region;
    private String language;
    private int retryCount;

    private String authCode;

    private String redirectUrl;

    private String serverTime;

    private String clientIp;

    private String userAgent;


    public synchronized String getReferer() {
        return referer;
    }


    public synchronized   void setReferer(String referer) {
        this.referer = referer;
    }

    public synchronized String getAuthCode() {
        return authCode;
    }

    public synchronized void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public synchronized String getRedirectUrl() {
        return redirectUrl;
    }

    public synchronized void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public synchronized String getServerTime() {
        return serverTime;
    }

    public synchronized void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public synchronized String getClientIp() {
        return clientIp;
    }

    public synchronized void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public synchronized String getUserAgent() {
        return userAgent;
    }

    public synchronized void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * volatile is what lets the double-checked lock in getInstance hand out a fully constructed
     * object. Without it, another thread could see a non-null reference before the constructor's
     * writes.
     */
    private volatile static SessionState instance;

    private SessionState() {
    }

    /**
     * The unlocked first check avoids locking once the instance exists. The second check, inside
     * the lock, stops two threads that both saw null from creating two instances.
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

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized void setUserName(String userName) {
        this.userName = userName;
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

    public synchronized String getPhoneNumber() {
        return phoneNumber;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized void setRetryCount(int count) {
        this.retryCount = count;
    }

    /**
     * 重置
     */

    public static void reset() {
        // Each setter takes the lock on its own, so another thread can see a mix of cleared and
        // old values while this runs. authCode, redirectUrl, serverTime, clientIp and userAgent
        // are not touched.
        SessionState.getInstance().setUserName(null);
        SessionState.getInstance().setTimestamp(null);
        SessionState.getInstance().setToken(null);
        SessionState.getInstance().setDeviceId(null);
        SessionState.getInstance().setAppVersion(null);
        SessionState.getInstance().setLanguage(null);
        SessionState.getInstance().setPassword(null);
        SessionState.getInstance().setNonce(null);
        SessionState.getInstance().setChannel(null);
        SessionState.getInstance().setPhoneNumber(null);
        SessionState.getInstance().setTicket(null);
        SessionState.getInstance().setRegion(null);
        SessionState.getInstance().setSessionId(null);
        SessionState.getInstance().setSignature(null);
        SessionState.getInstance().setRetryCount(0);
        // referer becomes the string "0", not null, so getReferer does not return null right after
        // a reset.
        SessionState.getInstance().setReferer("0");
    }


}
