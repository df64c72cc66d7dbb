/*
 * Reply envelope holding a code, a message, and data left as raw Gson JSON.
 */
package com.cynevel.zhimihealth.model;

import com.google.gson.JsonElement;

public class BaseResponse {

    public int code;
    public String msg;
    public JsonElement data;
}
