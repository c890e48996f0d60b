/*
 * parseJson fills the bean from JSON, and buildJson goes the other way and needs a Context.
 */
package com.box.aiqu.myinterface;

import android.content.Context;

import org.json.JSONObject;

/**
 * A bean that can fill itself from JSON and build its JSON form.
 */
public interface JsonParseInterface {

    void parseJson(JSONObject json);

    JSONObject buildJson(Context context);

    String getShotName();
}
