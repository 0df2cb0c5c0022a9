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

/**
 * Volley request that copies the Set-Cookie value into selected top-level JSON objects and then
 * parses the body with Gson into responseType.
 */
public class GsonRequest<T> extends Request<T>
{
  private final Gson gson;
  private final Class<T> responseType;
  private final Response.Listener<T> responseListener;
  /**
   * getHeaders returns this map as-is, so setCookie has to run before the request is queued for
   * the header to be sent.
   */
  private Map<String, String> requestHeaders = new HashMap(1);
  private Map<String, String> params;
  private String cookie = "";
  private String cookieHeaders;

  /**
   * The caller chooses the method. params stays null, so getParams adds no form body.
   */
  public GsonRequest(int paramInt, String paramString, Class<T> paramClass, Response.Listener<T> paramListener, Response.ErrorListener paramErrorListener)
  {
    super(paramInt, paramString, paramErrorListener);
    this.responseType = paramClass;
    this.responseListener = paramListener;
    this.gson = new Gson();
  }

  /**
   * Method 1 is POST in Volley. The map is sent as the form body through getParams.
   */
  public GsonRequest(String paramString, Map<String, ?> paramMap, Class<T> paramClass, Response.Listener<T> paramListener, Response.ErrorListener paramErrorListener)
  {
    super(1, paramString, paramErrorListener);
    this.responseType = paramClass;
    this.responseListener = paramListener;
    this.params = (Map<String, String>) paramMap;
    this.gson = new Gson();
  }

  protected Map<String, String> getParams()
    throws AuthFailureError
  {
    return this.params;
  }

  protected Response<T> parseNetworkResponse(NetworkResponse paramNetworkResponse)
  {
    try
    {
      String str1 = new String(paramNetworkResponse.data, "UTF-8");
      // The header map's toString reads like "{Set-Cookie=JSESSIONID=abc; Path=/, ...}", and the
      // pattern stops at the first ';'. For example, "Set-Cookie=JSESSIONID=abc;" (26 chars)
      // becomes "JSESSIONID=abc".
      this.cookieHeaders = paramNetworkResponse.headers.toString();
      Matcher localMatcher = Pattern.compile("Set-Cookie.*?;").matcher(this.cookieHeaders);
      if (localMatcher.find())
        this.cookie = localMatcher.group();
      // strip the leading "Set-Cookie=" and the trailing ';'
      if (this.cookie.length() > 12)
        this.cookie = this.cookie.substring(11, -1 + this.cookie.length());
      // cookie is a field, so without a Set-Cookie header it keeps the value from an earlier
      // response on this instance, or "".
      JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(str1);
      // Only these three keys receive the cookie. getJSONObject throws JSONException when the
      // value is not an object, and that ends up as a ParseError.
      if (localJSONObject.has("SendSmsBean"))
        localJSONObject.getJSONObject("SendSmsBean").put("Cookie", this.cookie);
      if (localJSONObject.has("ResultMessage"))
        localJSONObject.getJSONObject("ResultMessage").put("Cookie", this.cookie);
      if (localJSONObject.has("SignalSettingBean"))
        localJSONObject.getJSONObject("SignalSettingBean").put("Cookie", this.cookie);
      Gson localGson = this.gson;
      String str2;
      if (!(localJSONObject instanceof JSONObject))
        str2 = localJSONObject.toString();
      else
        str2 = NBSJSONObjectInstrumentation.toString(localJSONObject);
      Class localClass = this.responseType;
      // The cache entry is built from the response headers, so Volley's cache follows the server's
      // cache directives.
      Response localResponse = Response.success(NBSGsonInstrumentation.fromJson((Gson)localGson, str2, localClass), HttpHeaderParser.parseCacheHeaders(paramNetworkResponse));
      return localResponse;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      // Each parse failure is delivered to the error listener as a ParseError instead of being
      // thrown.
      return Response.error(new ParseError(localUnsupportedEncodingException));
    }
    catch (JsonSyntaxException localJsonSyntaxException)
    {
      return Response.error(new ParseError(localJsonSyntaxException));
    }
    catch (JSONException localJSONException)
    {
      return Response.error(new ParseError(localJSONException));
    }
  }

  protected void deliverResponse(T paramT)
  {
    this.responseListener.onResponse(paramT);
  }

  public Map<String, String> getHeaders()
    throws AuthFailureError
  {
    return this.requestHeaders;
  }

  /**
   * Replaces any earlier Cookie header and affects only requests not yet sent.
   */
  public void setCookie(String paramString)
  {
    this.requestHeaders.put("Cookie", paramString);
  }
}
