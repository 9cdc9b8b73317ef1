/*
 * Reads and writes the signed-in user's profile and status flags as key-value entries through
 * SPUtils.userInstance(), so the object itself holds no fields and any instance sees the same
 * data. Each setter writes one key and its getter reads that same key, mostly with a fallback: "0"
 * for ids, statuses and level, false for flags, 0 for fileTime. getLevelName() and vipStatue()
 * derive from the stored level, logout() clears the user store, and only sms goes through
 * SPUtils.noUserInstance().
 */
package com.callalia.yuandiyoupin.core.oldbean;

import com.callalia.yuandiyoupin.utils.SPUtils;

public class UserInfo {
    /**
     * Returns a new object on each call; because every read and write goes to the shared store,
     * keeping an instance caches nothing.
     */
    public static UserInfo getInstance() {
        return new UserInfo();
    }

    public void setShopStatus(String shopStatus) {
        SPUtils.userInstance().put("shopStatus", shopStatus);
    }

    public String getShopStatus(){
        return SPUtils.userInstance().getString("shopStatus","0");
    }

    /**
     * The key is "AgentStatus" with a capital A, unlike "shopStatus"; renaming it here but not in
     * getAgentStatus() would leave the getter on its "0" fallback.
     */
    public void setAgentStatus(String agentStatus) {
        SPUtils.userInstance().put("AgentStatus", agentStatus);
    }

    public String getAgentStatus() {
        return SPUtils.userInstance().getString("AgentStatus","0");
    }

    public void setLogin(boolean isLogin) {
        SPUtils.userInstance().put("isLogin", isLogin);
    }

    public boolean isLogin(){
        return SPUtils.userInstance().getBoolean("isLogin", false);
    }

    public void setUserId(String userId){
        SPUtils.userInstance().put("userId",userId);
    }
    public String getUserId(){
        return SPUtils.userInstance().getString("userId","0");
    }

    public void setNickName(String nickName){
        SPUtils.userInstance().put("nickName",nickName);
    }

    public String getNickName(){
        return SPUtils.userInstance().getString("nickName");
    }

    public void setHeadImgUrl(String headImgUrl){
        SPUtils.userInstance().put("headImgUrl",headImgUrl);
    }

    public String getHeadImgUrl(){
        return SPUtils.userInstance().getString("headImgUrl");
    }

    public void setPhone(String phone){
        SPUtils.userInstance().put("phone",phone);
    }

    public String getPhone(){
        return SPUtils.userInstance().getString("phone");
    }

    public void setLevel(String level){
        SPUtils.userInstance().put("level",level);
    }
    /**
     * Maps the stored level code to a label. "2" gives "二级会员", while "0", an unset level (which
     * getLevel() reads as "0") or any code outside 0 to 3, such as "5", gives "普通会员".
     */
    public String getLevelName(){
        switch (getLevel()){
            case "0":
                return "普通会员";
            case "1":
                return "一级会员";
            case "2":
                return "二级会员";
            case "3":
               return "三级会员";
            default:
                return "普通会员";
        }
    }

    /**
     * Compares the label rather than the code, so levels "1" to "3" give true and every other
     * value gives false; editing the default label in getLevelName() changes this result too.
     */
    public boolean vipStatue(){
        return !"普通会员".equals(getLevelName());
    }

    public String getLevel(){
        return SPUtils.userInstance().getString("level","0");
    }

    /**
     * Marks the user logged out, then clears the userInstance() store; sms is written through
     * noUserInstance() instead.
     */
    public void logout(){
        setLogin(false);
        SPUtils.userInstance().clear();//清空缓存
    }

    /**
     * The login password is not kept on the device: nothing reads it back, so this only blanks any
     * copy stored before, and getPwd() returns "".
     */
    public void setPwd(String pwd){
        SPUtils.userInstance().put("password","");
    }

    public String getPwd(){
        return SPUtils.userInstance().getString("password","");
    }

    public void setSmrz(boolean isSmrz){
        SPUtils.userInstance().put("isSmrz",isSmrz);
    }

    public boolean isSmrz(){
        return SPUtils.userInstance().getBoolean("isSmrz", false);
    }

    public void setPayPwd(boolean isSetPwd){
        SPUtils.userInstance().put("isSetPayPwd",isSetPwd);
    }

    public boolean isSetPayPwd(){
        return SPUtils.userInstance().getBoolean("isSetPayPwd", false);
    }

    public void setFile(String file){
        SPUtils.userInstance().put("file",file);
    }

    public String getFile(){
        return SPUtils.userInstance().getString("file");
    }

    public void setFileUrl(String fileUrl){
        SPUtils.userInstance().put("fileUrl",fileUrl);
    }

    public String getFileUrl(){
        return SPUtils.userInstance().getString("fileUrl");
    }

    /**
     * Stored under the key "imgUrl", whose casing differs from the method names.
     */
    public void setImgurl(String imgurl){
        SPUtils.userInstance().put("imgUrl",imgurl);
    }

    public String getImgurl(){
        return SPUtils.userInstance().getString("imgUrl");
    }

    public void setFileTime(int time){
        SPUtils.userInstance().put("fileTime",time);
    }

    public int getFileTime(){
        return SPUtils.userInstance().getInt("fileTime",0);
    }

    public void setSms(String sms){
        SPUtils.noUserInstance().put("sms",sms);
    }

    public String getSms(){
        return SPUtils.noUserInstance().getString("sms","0");
    }
}
