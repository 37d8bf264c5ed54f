// Stand-in for OkGo's Response, written for this app: carries the converted reply body
// (null when the request failed).
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
