/*
 * Shared parsing frame for API replies. It reads the success flag and session key, then hands the
 * result object to parseData on success or to parseError otherwise, and subclasses override those
 * hooks.
 */
package com.sellerex.reader.model;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    public boolean success;
    public String skey;

    public void parse(String json) throws ResponseException
    {
      try
      {
        
    	JSONObject jsonObj = new JSONObject(json);
        // Only an integer 1 counts as success; a missing key defaults to 0, which means failure.
        this.success = (jsonObj.optInt("success", 0) == 1);
        this.skey = jsonObj.optString("skey");
        if (!this.success)
          parseError(jsonObj.getJSONObject("result"));
        else
          parseData(jsonObj.getJSONObject("result"));
        }
      catch (JSONException e)
      {
        // JSON errors are printed and not rethrown, so fields set before the error keep their
        // values.
        e.printStackTrace();
      }
    }

    protected void parseError(JSONObject errorObj)
    {
    }

    protected void parseData(JSONObject resultObj)
      throws ResponseException
    {
    }

    public void parse(byte[] responseBody)
      throws ResponseException
    {
      try
      {
        parse(new String(responseBody, "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
    }
}
