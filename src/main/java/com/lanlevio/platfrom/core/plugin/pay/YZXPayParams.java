/*
 * Mutable payment record. The game fills it, and YZXSDK.onPayOrder sends it nested under "order".
 * The platform's order id is then written back into this same object before the channel gets it.
 * Gson serializes fields rather than getters, so setter-only fields such as sign, tradecode and
 * extension1 are sent too. A renamed field changes its JSON key.
 */
package com.lanlevio.platfrom.core.plugin.pay;

/**
 * A payment as the game script asks for it, with the order id that the platform gives it.
 */
public class YZXPayParams {
    /**
     * null until the /order request succeeds; then set from the decoded server answer.
     */
    private String orderID;
    private String productName;
    private String productId;
    private String openid;
    /**
     * An int, so it is sent as a JSON number and cannot hold a fractional amount.
     */
    private int price;
    private String serverName;
    /**
     * Also an int, sent as a bare number next to price.
     */
    private int buyNum;
    private String serverId;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String extension1;
    private String tradecode;
    private String props;
    /**
     * Sent as given; nothing here computes it.
     */
    private String sign;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setExtension1(String extension1) {
        this.extension1 = extension1;
    }

    public void setTradecode(String tradecode) {
        this.tradecode = tradecode;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
