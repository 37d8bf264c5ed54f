/*
 * Cash record: type, description, amount cashed, remaining balance, status and time.
 */
package com.zhy.glass.bean;

public class MingxiBean2 {

    public int id;
    public int customerId;

    public int type;
    public String description;
    public double cashed;
    public double remain;
    public int status;//0初始化，1成功，-1失败
    public String cashDateTime;

}
