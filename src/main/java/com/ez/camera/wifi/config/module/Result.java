/*
 * Builds the two-key JSON replies sent to JS, each holding an integer under "code" and text under
 * "codeDescMsg". Code 0 marks success. warm, error and success(int, String) all build the same
 * shape, so only the code the caller passes tells them apart.
 */
package com.ez.camera.wifi.config.module;

import com.alibaba.fastjson.JSONObject;

public class Result {

    private static final String CODE_KEY = "code";
    private static final String CODE_DESC_MSG_KEY = "codeDescMsg";

    /**
     * Code 0 with "success".
     */
    public static JSONObject success() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE_KEY, 0);
        jsonObject.put(CODE_DESC_MSG_KEY, "success");
        return jsonObject;
    }

    /**
     * Nothing here enforces 0, so a caller can report success with any code.
     */
    public static JSONObject success(int code, String codeDescMsg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE_KEY, code);
        jsonObject.put(CODE_DESC_MSG_KEY, codeDescMsg);
        return jsonObject;
    }

    public static JSONObject warm(int code,String codeDescMsg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE_KEY, code);
        jsonObject.put(CODE_DESC_MSG_KEY, codeDescMsg);
        return jsonObject;
    }

    /**
     * Used for SDK progress events, e.g. success("connecting") gives {code: 0, codeDescMsg:
     * "connecting"}.
     */
    public static JSONObject success(String codeDescMsg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE_KEY, 0);
        jsonObject.put(CODE_DESC_MSG_KEY, codeDescMsg);
        return jsonObject;
    }

    /**
     * Callers pass SDK error codes straight through, so the range of codes is whatever the SDK
     * defines.
     */
    public static JSONObject error(int code,String codeDescMsg){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(CODE_KEY, code);
        jsonObject.put(CODE_DESC_MSG_KEY, codeDescMsg);
        return jsonObject;
    }
}
