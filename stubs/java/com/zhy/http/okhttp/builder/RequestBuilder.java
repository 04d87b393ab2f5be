/*
 * Stand-in for okhttputils' request builders: url, form params, build.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Builds OkHttp requests; a GET drops its params here, unlike okhttputils, which appends them to
 * the url as a query string.
 */
public class RequestBuilder {
    private final boolean post;
    private String url;
    private Map<String, String> params;

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.post(form.build());
        }
        return new RequestCall(builder.build());
    }
}
