// Part of the stand-in for the tracker's internals: one payload: its kind, the URL it
// goes to and its JSON body ({"action", ..., "data": {...}}). b() posts it and reads the answer.
package com.kochava.tracker.payload.internal;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.json.JsonObjectView;
import app.json.JsonObjectWrapper;
import app.json.JsonValue;
import http.NetworkResponse;
import jobs.PayloadType;
import network.PayloadApi;

public final class Payload implements PayloadApi {
    public final PayloadType type;
    public final Uri url;
    public final JsonObjectWrapper body;
    public int timeoutMillis = 30000;

    private Payload(PayloadType type, Uri url, JsonObjectWrapper body) {
        this.type = type;
        this.url = url;
        this.body = body;
    }

    /** A payload of the kind, sent at timeMillis in the launch that started at startTimeMillis. */
    public static Payload i(PayloadType type, long startTimeMillis, JsonObjectView sessionState, long timeMillis, Uri url) {
        JsonObjectWrapper body = (JsonObjectWrapper) JsonObjectWrapper.empty();
        body.putString("action", type.action);
        JsonObjectWrapper data = (JsonObjectWrapper) JsonObjectWrapper.empty();
        data.putLong("usertime", timeMillis / 1000L);
        data.putLong("uptime", Math.max(0L, timeMillis - startTimeMillis) / 1000L);
        data.putObject("state", sessionState);
        body.putObject("data", data);
        return new Payload(type, url, body);
    }

    public JsonObjectWrapper data() {
        return (JsonObjectWrapper) body.getObject("data", true);
    }

    @Override
    public JsonObjectView toJson() {
        JsonObjectWrapper json = (JsonObjectWrapper) body.copy();
        json.putString("url", url.toString());
        return json;
    }

    /**
     * Posts the body. A 2xx answer is a success whose data is the answer's JSON object; anything
     * else fails, with the wait before the next try taken from retryWaits (in seconds) by attempt.
     */
    public NetworkResponse b(Context context, int attempt, long[] retryWaits) {
        long retryDelayMillis = retryWaits == null || retryWaits.length == 0
            ? 0L : retryWaits[Math.min(attempt, retryWaits.length - 1)] * 1000L;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                return new NetworkResponse(false, JsonValue.ofNull(), retryDelayMillis);
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                answer = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            return new NetworkResponse(true, JsonValue.wrap(JsonObjectWrapper.parse(answer, true)), 0L);
        } catch (Exception e) {
            return new NetworkResponse(false, JsonValue.ofNull(), retryDelayMillis);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
