/*
 * Volley request that decodes the UTF-8 response body as JSON and takes the first Set-Cookie value
 * from the response headers. It writes that value as a "Cookie" field into the SendSmsBean,
 * ResultMessage and SignalSettingBean objects when they are present. It then maps the edited JSON
 * onto responseType with Gson and hands the result to the listener. A body that is not valid JSON,
 * or text that Gson can't map, becomes a ParseError. Outgoing headers hold only what setCookie
 * puts in.
 */
package com.example.zxjt108.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends Request<T>
{
  private final Gson gson;
  private final Class<T> responseType;
  private final Response.Listener<T> responseListener;
  /**
   * getHeaders returns this map, and only setCookie fills it.
   */
  private Map<String, String> requestHeaders = new HashMap(1);
  /**
   * Stays null when the first constructor is used.
   */
  private Map<String, String> params;
  /**
   * Starting from "" means the length check below skips stripping when no Set-Cookie header has
   * matched.
   */
  private String cookie = "";
  private String cookieHeaders;

  public GsonRequest(int method, String url, Class<T> responseType, Response.Listener<T> listener, Response.ErrorListener errorListener)
  {
    super(method, url, errorListener);
    this.responseType = responseType;
    this.responseListener = listener;
    this.gson = new Gson();
  }

  /**
   * A POST. The map is sent as the form body through getParams.
   */
  public GsonRequest(String url, Map<String, ?> params, Class<T> responseType, Response.Listener<T> listener, Response.ErrorListener errorListener)
  {
    super(Method.POST, url, errorListener);
    this.responseType = responseType;
    this.responseListener = listener;
    // The cast is unchecked, so the caller must pass String values only; a non-String value fails
    // only later, when it is read as a String.
    this.params = (Map<String, String>) params;
    this.gson = new Gson();
  }

  protected Map<String, String> getParams()
    throws AuthFailureError
  {
    return this.params;
  }

  protected Response<T> parseNetworkResponse(NetworkResponse response)
  {
    try
    {
      String body = new String(response.data, "UTF-8");
      // The header map's toString gives "{Set-Cookie=ab=1; Path=/, ...}". The lazy pattern matches
      // "Set-Cookie=ab=1;" (16 chars), and substring(11, 15) leaves "ab=1".
      this.cookieHeaders = response.headers.toString();
      Matcher matcher = Pattern.compile("Set-Cookie.*?;").matcher(this.cookieHeaders);
      // With no match, cookie keeps its earlier value.
      if (matcher.find())
        this.cookie = matcher.group();
      // strip the leading "Set-Cookie=" and the trailing ';'
      if (this.cookie.length() > 12)
        this.cookie = this.cookie.substring(11, -1 + this.cookie.length());
      JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
      // getJSONObject throws JSONException if one of these keys holds something other than an
      // object; that error becomes a ParseError.
      if (jsonObject.has("SendSmsBean"))
        jsonObject.getJSONObject("SendSmsBean").put("Cookie", this.cookie);
      if (jsonObject.has("ResultMessage"))
        jsonObject.getJSONObject("ResultMessage").put("Cookie", this.cookie);
      if (jsonObject.has("SignalSettingBean"))
        jsonObject.getJSONObject("SignalSettingBean").put("Cookie", this.cookie);
      String json;
      if (!(jsonObject instanceof JSONObject))
        json = jsonObject.toString();
      else
        json = NBSJSONObjectInstrumentation.toString(jsonObject);
      // The cache entry comes from the response headers; a Gson mapping failure throws
      // JsonSyntaxException, which is caught below.
      return Response.success(NBSGsonInstrumentation.fromJson(this.gson, json, this.responseType), HttpHeaderParser.parseCacheHeaders(response));
    }
    catch (UnsupportedEncodingException e)
    {
      return Response.error(new ParseError(e));
    }
    catch (JsonSyntaxException e)
    {
      return Response.error(new ParseError(e));
    }
    catch (JSONException e)
    {
      return Response.error(new ParseError(e));
    }
  }

  protected void deliverResponse(T response)
  {
    this.responseListener.onResponse(response);
  }

  public Map<String, String> getHeaders()
    throws AuthFailureError
  {
    return this.requestHeaders;
  }

  /**
   * Adds or replaces the Cookie header that getHeaders returns for this request.
   */
  public void setCookie(String cookie)
  {
    this.requestHeaders.put("Cookie", cookie);
  }
}
