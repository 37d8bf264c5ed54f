package com.zhy.glass.bean;

/**
 * The logged-in user, as the server sends it and as UserUtil keeps it.
 */
public class ZhuceBean3 {
    public String id;
    public String name;
    public String tel;
    public String headImg;
    public String qrCode;
    public String inviteCode;
    public String token;
    public double balance;
    public CustomerLeaderBean customerLeader;

    public static class CustomerLeaderBean {
        public double total;
        public double cashed;
        public int orderCount;
        public int cashOutCount;
        public int customerCount;
    }
}
