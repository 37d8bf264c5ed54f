/*
 * Generic reply envelope holding a status code, a message and a payload of type T.
 */
package com.zhy.glass.network;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
