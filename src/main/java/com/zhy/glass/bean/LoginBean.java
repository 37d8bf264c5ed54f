/*
 * Login response: a string code, a success flag, a message, and a result that holds the token.
 */
package com.zhy.glass.bean;

public class LoginBean {



    public String code;
    public boolean success;
    public String message;
    public ResultBean result;


    public static class ResultBean {

        public String token;

    }
}
