/*
 * Collects the fields of a server reply into public String fields. Four parse methods each read a
 * different set of JSON keys into overlapping fields. Each method assigns only the fields it
 * reads, so values left by an earlier parse on the same instance stay in place.
 */
package com.box.aiqu.domain;

import android.content.Context;

import com.box.aiqu.myinterface.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode implements JsonParseInterface {
    public String code;
    public String url;
    public String data;
    public String msg;
    public String uid;
    public String username;
    public String password;
    public String nickname;

    @Override
    public void parseJson(JSONObject json) {

    }

    @Override
    public JSONObject buildJson(Context context) {
        return null;
    }

    @Override
    public String getShotName() {
        return null;
    }


    /**
     * Reads keys z, b and c into code, msg and data. A key that is absent or JSON null yields an
     * empty string, since isNull is true for both cases.
     */
    public void ZBCJson(JSONObject json) {
        // If getString throws partway through, the fields assigned before it keep their new values
        // and the rest keep their old ones.
        try {
            code = json.isNull("z") ? "" : json.getString("z");
            msg = json.isNull("b") ? "" : json.getString("b");
            data = json.isNull("c") ? "" : json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as ZBCJson, but it reads the keys code, data and msg.
     */
    public void parseCodeDataMsgJson(JSONObject json) {
        try {
            code = json.isNull("code") ? "" : json.getString("code");
            data = json.isNull("data") ? "" : json.getString("data");
            msg = json.isNull("msg") ? "" : json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseABCJson(JSONObject json) {
        try {
            code = json.isNull("a") ? "" : json.getString("a");
            msg = json.isNull("b") ? "" : json.getString("b");
            data = json.isNull("c") ? "" : json.getString("c");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other parsers, a missing or null z key gives code "0" rather than an empty
     * string. uid is the one key read under its own field name.
     */
    public void parseLoginJson(JSONObject json) {
        try {
            code = json.isNull("z") ? "0" : json.getString("z");
            username = json.isNull("b") ? "" : json.getString("b");
            password = json.isNull("c") ? "" : json.getString("c");
            msg = json.isNull("x") ? "" : json.getString("x");
            uid = json.isNull("uid") ? "" : json.getString("uid");
            nickname = json.isNull("r") ? "" : json.getString("r");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
