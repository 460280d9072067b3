/*
 * Keeps the signed-in user's state in LocalStore: a UserInfoBean under one fixed key, and the
 * token and bind flags under keys suffixed with that user's id by buildUserKey. Every getter
 * reloads the bean from the store and falls back to "", 0, false or -1 when none is stored.
 * Because the suffixed keys depend on the stored bean, user info must be written before the token
 * and flags, as saveLoginState does, and the keys must be built before the bean is removed, as
 * clearSession does. refreshUserInfo fetches a fresh bean from the server and merges it through
 * updateUserInfo.
 */
package app.main.account.user.session;

import android.text.TextUtils;

import com.brimetor.api.uc.bean.UserInfoBean;

import app.prefs.UserPrefs;
import app.storage2.LocalStore;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import java.util.Map;

/**
 * 用户会话管理
 */
public final class UserSession {
    /**
     * Created when the class loads, so getInstance normally returns it at once; the field is
     * public and not final, so other code can still reassign it.
     */
    public static volatile UserSession instance = new UserSession();   // Kotlin callers read the field (UserSession.instance)
    
    /**
     * The locked double check only builds a new session if the field has been set to null.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
    
    /**
     * Overwrites the whole stored bean without comparing user ids; updateUserInfo is the path that
     * merges into the existing record.
     */
    public boolean saveUserInfo(UserInfoBean userInfo) {
        return LocalStore.getInstance().update("WANKA_CURRENT_USER_INFO", userInfo);
    }
    

    /**
     * Stored under the current user's suffixed key, so with no user info saved yet it lands under
     * the "_0" suffix instead of the user's own key.
     */
    public boolean saveBindAddressState(boolean bindAddressState) {
        String userId = buildUserKey("WANKA_CURRENT_BIND_ADDRESS_INFO");
        return LocalStore.getInstance().update(userId, bindAddressState);
    }
    
    /**
     * Same read-and-mirror as getToken with the result dropped: copies the per-user token, or ""
     * when it is absent or not a String, into the unsuffixed key.
     */
    public void ensureTokenString() {
        String userId = buildUserKey("WANKA_CURRENT_TOKEN_INFO");
        Object tokenObj = LocalStore.getInstance().get(userId);
        String token = tokenObj != null && tokenObj instanceof String ? (String)tokenObj : "";
        LocalStore.getInstance().update("WANKA_CURRENT_TOKEN_INFO", token);
    }
    
    /**
     * Does nothing when no bean is stored; otherwise sets the map on the loaded bean and saves it
     * through updateUserInfo, where the matching user id makes the fields copy across.
     */
    public void saveDiamondInfo(Map<String, Double> diamondInfo) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setDiamondInfo(diamondInfo);
            updateUserInfo(userInfo);
        }
    }
    
    /**
     * Same pattern as saveDiamondInfo: silently skipped with no stored bean, otherwise both values
     * go through updateUserInfo.
     */
    public void saveAuthority(int ownAuthority, int selloutAuthority) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setOwnAuthority(ownAuthority);
            userInfo.setSelloutAuthority(selloutAuthority);
            updateUserInfo(userInfo);
        }
    }
    
    /**
     * Returns false for null input or when nothing is stored, otherwise the result of
     * saveUserInfo. Example: stored id "42" and new id "42" copy the fields below; new id "43", or
     * an empty stored id, copies nothing and re-saves the stored bean unchanged. The user id
     * itself is never copied.
     */
    public boolean updateUserInfo(UserInfoBean newUserInfo) {
        if (newUserInfo == null) {
            return false;
        } else {
            UserInfoBean currentUserInfo = getUserInfo();
            if (currentUserInfo == null) {
                return false;
            }

            // 只有同一用户时才更新字段，但无论如何都会重新保存
            if (!TextUtils.isEmpty(currentUserInfo.getUserId()) && currentUserInfo.getUserId().equals(newUserInfo.getUserId())) {
                currentUserInfo.setUserName(newUserInfo.getUserName());
                currentUserInfo.setHeadImage(newUserInfo.getHeadImage());
                currentUserInfo.setIntroduction(newUserInfo.getIntroduction());
                currentUserInfo.setSocialPlatform(newUserInfo.getSocialPlatform());
                currentUserInfo.setWalletAddress(newUserInfo.getWalletAddress());
                currentUserInfo.setWalletType(String.valueOf(newUserInfo.getWalletType()));
                currentUserInfo.setMobile(newUserInfo.getMobile());
                currentUserInfo.setTelNo(newUserInfo.getTelNo());
                currentUserInfo.setWechat(newUserInfo.getWechat());
                currentUserInfo.setCardId(newUserInfo.getCardId());
                currentUserInfo.setCardName(newUserInfo.getCardName());
                currentUserInfo.setCertId(newUserInfo.getCertId());
                currentUserInfo.setCertType(newUserInfo.getCertType());
                currentUserInfo.setOwnAuthority(newUserInfo.getOwnAuthority());
                currentUserInfo.setSelloutAuthority(newUserInfo.getSelloutAuthority());
                currentUserInfo.setYeepayWalletProgress(newUserInfo.getYeepayWalletProgress());
                currentUserInfo.setYeeStatus(newUserInfo.getYeeStatus());
                currentUserInfo.setIsReal(newUserInfo.getIsReal());
                currentUserInfo.setRealId(newUserInfo.getRealId());
                currentUserInfo.setRealName(newUserInfo.getRealName());
                currentUserInfo.setReceiveName(newUserInfo.getReceiveName());
                currentUserInfo.setReceiveMobile(newUserInfo.getReceiveMobile());
                currentUserInfo.setReceiveCity(newUserInfo.getReceiveCity());
                currentUserInfo.setReceiveAddress(newUserInfo.getReceiveAddress());
                currentUserInfo.setImUserSig(newUserInfo.getImUserSig());
                currentUserInfo.setConsiginPass(newUserInfo.isConsiginPass());
                currentUserInfo.setPoint(newUserInfo.getPoint());
                currentUserInfo.setDiamondInfo(newUserInfo.getDiamondInfo());
            }
            return saveUserInfo(currentUserInfo);
        }
    }
    
    /**
     * Removes the unsuffixed token, the current user's token, bind and privacy-switch keys, and
     * the bean itself; suffixed keys saved for other user ids are left in the store.
     */
    public void clearSession() {
        // 在删除用户信息之前计算带用户后缀的 key
        String tokenKey = buildUserKey("WANKA_CURRENT_TOKEN_INFO");
        String mobileKey = buildUserKey("WANKA_CURRENT_BIND_MOBILE_INFO");
        String addressKey = buildUserKey("WANKA_CURRENT_BIND_ADDRESS_INFO");
        String wechatKey = buildUserKey("WANKA_CURRENT_BIND_WECHAT_INFO");
        String privacyOwnKey = buildUserKey("WANKA_PRIVACY_OWN_SWITCH_STATUS");
        String privacySaleKey = buildUserKey("WANKA_PRIVACY_SALE_SWITCH_STATUS");
        // Once the bean is gone getUserInfo yields null and buildUserKey would produce the "_0"
        // suffix, which is why every suffixed key was built above first.
        LocalStore.getInstance().remove("WANKA_CURRENT_TOKEN_INFO");
        LocalStore.getInstance().remove(tokenKey);
        LocalStore.getInstance().remove(mobileKey);
        LocalStore.getInstance().remove(addressKey);
        LocalStore.getInstance().remove(wechatKey);
        LocalStore.getInstance().remove("WANKA_CURRENT_USER_INFO");
        LocalStore.getInstance().remove(privacyOwnKey);
        LocalStore.getInstance().remove(privacySaleKey);
        // 清除 UserPrefs 中的用户数据
        UserPrefs.INSTANCE.setUserId("");
    }
    
    /**
     * Example: a stored user id "123" gives "WANKA_CURRENT_TOKEN_INFO_123"; with no bean stored
     * the suffix is "0", giving "WANKA_CURRENT_TOKEN_INFO_0".
     */
    public final String buildUserKey(String baseKey) {
        String userId = getUserIdHash();
        return baseKey + "_" + userId;
    }
    
    public String getCardId() {
        String cardId = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            cardId = userInfoBean.getCardId();
        }
        
        return cardId;
    }
    
    public String getIntroduction() {
        String introduction = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            introduction = userInfoBean.getIntroduction();
        }
        
        return introduction;
    }
    
    public String getMobile() {
        String mobile = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            mobile = userInfoBean.getMobile();
        }
        
        return mobile;
    }
    
    /**
     * Looks the id up as a string key, so diamondId 5 reads entry "5"; a missing bean, map or
     * entry returns 0.0. The whole map is logged as JSON on every call.
     */
    public double getDiamondValue(int diamondId) {
        double value = 0.0D;
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            Map<String, Double> diamondInfo = userInfoBean.getDiamondInfo();
            LogTool.log("#### 钻石信息info: " + JsonUtils.toJsonString(diamondInfo));
            if (diamondInfo != null && diamondInfo.containsKey(String.valueOf(diamondId))) {
                value = diamondInfo.get(String.valueOf(diamondId));
            }
        }
        
        return value;
    }
    
    public String getSocialPlatform() {
        String socialPlatform = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            socialPlatform = userInfoBean.getSocialPlatform();
        }
        
        return socialPlatform;
    }
    
    /**
     * Reads the per-user token and also writes it back to the unsuffixed key, so every call,
     * including those made by isLoggedIn, is a store write. A missing or non-String value yields
     * "" and mirrors "" as well.
     */
    public String getToken() {
        String userId = buildUserKey("WANKA_CURRENT_TOKEN_INFO");
        Object tokenObj = LocalStore.getInstance().get(userId);
        String token = tokenObj != null && tokenObj instanceof String ? (String)tokenObj : "";
        LocalStore.getInstance().update("WANKA_CURRENT_TOKEN_INFO", token);
        return token;
    }
    
    public String getHeadImage() {
        String headImage = "";
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            headImage = userInfo.getHeadImage();
        }
        
        return headImage;
    }
    
    /**
     * Returns the user id itself, not a derived value, and "0" only when no bean is stored;
     * buildUserKey and isLoggedIn both rely on that "0" fallback.
     */
    public String getUserIdHash() {
        String userId = "0";
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userId = StringUtils.nullToEmpty(userInfo.getUserId());
        }
        
        return userId;
    }
    
    /**
     * Returns null when the store instance is null, nothing is stored, or the stored object is not
     * a UserInfoBean.
     */
    public UserInfoBean getUserInfo() {
        if (LocalStore.getInstance() == null) {
            return null;
        } else {
            Object userInfoObj = LocalStore.getInstance().get("WANKA_CURRENT_USER_INFO");
            return userInfoObj != null && userInfoObj instanceof UserInfoBean ? (UserInfoBean)userInfoObj : null;
        }
    }
    
    public String getUserName() {
        String userName = "";
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getUserName();
        }
        
        return userName;
    }
    
    public String getWalletAddress() {
        String walletAddress = "";
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            walletAddress = userInfo.getWalletAddress();
        }
        
        return walletAddress;
    }
    
    /**
     * -1 means no bean is stored, so callers can tell it apart from a stored progress of 0.
     */
    public int getYeepayWalletProgress() {
        int yeepayWalletProgess = 0;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            yeepayWalletProgess = userInfo.getYeepayWalletProgress();
        } else {
            yeepayWalletProgess = -1;
        }
        
        return yeepayWalletProgess;
    }
    
    /**
     * Like getYeepayWalletProgress: -1 only when no bean is stored.
     */
    public int getYeeStatus() {
        int yeeStatus = 0;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            yeeStatus = userInfo.getYeeStatus();
        } else {
            yeeStatus = -1;
        }
        
        return yeeStatus;
    }
    
    public boolean isConsiginPass() {
        boolean isConsiginPass = false;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            isConsiginPass = userInfo.isConsiginPass();
        }
        
        return isConsiginPass;
    }
    
    /**
     * True only when both a non-empty token and a real user id exist; a token alone, for example
     * after the bean was overwritten, is not enough.
     */
    public boolean isLoggedIn() {
        boolean isHasToken = !TextUtils.isEmpty(getToken());
        boolean isHasUserInfo = false;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            // "0" is excluded because it is the id getUserIdHash reports when no user is stored.
            if (!TextUtils.isEmpty(userInfo.getUserId()) && !"0".equals(userInfo.getUserId())) 
                isHasUserInfo = true;
        }
        
        return isHasToken && isHasUserInfo;
    }
    
    /**
     * Only the value 1 grants the authority; any other stored number, or no bean, gives false.
     */
    public boolean hasOwnAuthority() {
        boolean hasAuthor = false;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.getOwnAuthority() == 1) {
            hasAuthor = true;
        }
        
        return hasAuthor;
    }
    
    public boolean hasSelloutAuthority() {
        boolean hasAuthor = false;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.getSelloutAuthority() == 1) {
            hasAuthor = true;
        }
        
        return hasAuthor;
    }
    
    public int getIsReal() {
        int isReal = 0;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            isReal = userInfo.getIsReal();
        }
        
        return isReal;
    }
    
    /**
     * Only an isReal value of 3 counts as verified; getIsReal returns the raw number.
     */
    public boolean isRealNameVerified() {
        boolean isVerified = false;
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null && userInfo.getIsReal() == 3) {
            isVerified = true;
        }
        
        return isVerified;
    }
    
    @Deprecated
    public boolean isYeepayWalletReady() {
        // With no bean the progress is -1, so this returns false.
        return getYeepayWalletProgress() == 3;
    }
    
    /**
     * The bean is saved first so that saveToken and both bind-state setters build their keys from
     * the new user's id rather than the previous one.
     */
    public void saveLoginState(String token, boolean hasBindMobile, boolean hasBindAddress, UserInfoBean userInfo) {
        saveUserInfo(userInfo);
        saveToken(token);
        setBindMobileState(hasBindMobile);
        saveBindAddressState(hasBindAddress);
    }
    
    /**
     * The return value reflects only the per-user write; the result of the unsuffixed write is
     * ignored.
     */
    public boolean saveToken(String token) {
        // 同时写入不带用户后缀的 key
        LocalStore.getInstance().update("WANKA_CURRENT_TOKEN_INFO", token);
        String userId = buildUserKey("WANKA_CURRENT_TOKEN_INFO");
        return LocalStore.getInstance().update(userId, token);
    }
    
    public boolean setBindMobileState(boolean bindMobileState) {
        // Keyed per user like the address state, so it depends on the bean being saved first.
        String userId = buildUserKey("WANKA_CURRENT_BIND_MOBILE_INFO");
        return LocalStore.getInstance().update(userId, bindMobileState);
    }

    // ---- The product pages' names for session steps.

    /** Same as isLoggedIn. */
    public boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * Starts false on each UserSession instance and is only ever set to true.
     */
    private boolean permissionRequested;

    /**
     * Whether the pay pages already asked for the camera / storage permissions their web pages
     * need in this run; the first pay page to ask sets it.
     */
    public boolean hasRequestedPermission() {
        // Reads and sets the flag in one step: the first call on this instance returns false,
        // every later call true, and nothing here resets it.
        boolean requested = permissionRequested;
        permissionRequested = true;
        return requested;
    }

    /** Loads the user's info from the server and keeps it in the session. */
    public void refreshUserInfo() {
        // Skipped when not logged in; note that the isLoggedIn check itself rewrites the
        // unsuffixed token key through getToken.
        if (!isLoggedIn()) {
            return;
        }
        app.user.api.UserApiClient.userApi().fetchUserInfo(
                new app.net.CallbackObserver<com.syrovio.commonmodule.data.IApiResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribed(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public boolean isEmptyResult(com.syrovio.commonmodule.data.IApiResponse<UserInfoBean> response) {
                        return app.net.ResponseChecker.checkResponse(response);
                    }

                    @Override
                    public void onSuccess(com.syrovio.commonmodule.data.IApiResponse<UserInfoBean> response) {
                        // Only a response with code 1 and non-null data is merged, and because the
                        // merge goes through updateUserInfo, data for a different user id changes
                        // no fields.
                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            updateUserInfo(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
