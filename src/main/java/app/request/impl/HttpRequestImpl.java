/*
 * A mutable request description with a URL, method, headers, query params, body, timeouts, retry
 * count and free-form extension properties. Setters only store values and nothing here performs
 * I/O. Header and extension collections are created lazily, so their getters return null until
 * something is added. The deprecated URL and URI views are parsed from the URL string on first
 * access and then cached.
 */
package app.request.impl;

import android.text.TextUtils;

import anet.channel.request.BodyEntry;
import anet.channel.util.ALog;

import anetwork.channel.entity.BodyHandlerEntry;

import net.ellazo.BodyReader;
import net.ellazo.Header;
import net.ellazo.NameValue;
import net.ellazo.HttpRequest;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestImpl implements HttpRequest {
     /**
      * Redirects are followed unless the caller turns this off.
      */
     private boolean followRedirects = true;
     private String bizId;
     private List<NameValue> paramList;
     private List<Header> headerList;
     private String method = "GET";
     private String urlString;
     @Deprecated
     private URL url;
     @Deprecated
     private URI uri;
     /**
      * A new request allows two retries unless setRetryTime changes it.
      */
     private int retryTime = 2;
     private String seqNo;
     /**
      * Both timeouts start at 0; this class gives no meaning to that value.
      */
     private int connectTimeout;
     private int readTimeout;
     private String charset = "utf-8";
     /**
      * Stays null until setBodyEntry or setBodyHandler is called.
      */
     private BodyEntry bodyEntry = null;
     /**
      * Created on the first setExtProperty call; read by getExtProperty and the cookie flag.
      */
     private Map<String, String> extProperties;

     public HttpRequestImpl() {
     }

     public HttpRequestImpl(String urlString) {
          this.urlString = urlString;
     }

     /**
      * url.toString() dereferences the argument, so a null URL throws NullPointerException.
      */
     @Deprecated
     public HttpRequestImpl(URL url) {
          this.url = url;
          this.urlString = url.toString();
     }

     @Deprecated
     public HttpRequestImpl(URI uri) {
          this.uri = uri;
          this.urlString = uri.toString();
     }

     /**
      * If either argument is null the call does nothing. Repeated names are appended as extra
      * entries, unlike setHeader.
      */
     public void addHeader(String name, String value) {
          if(name != null && value != null) {
               if(this.headerList == null) {
                    this.headerList = new ArrayList();
               }

               this.headerList.add(new HttpHeaderImpl(name, value));
          }
     }

     public String getBizId() {
          return this.bizId;
     }

     public BodyEntry getBodyEntry() {
          return this.bodyEntry;
     }

     @Deprecated
     public BodyReader getBodyHandler() {
          return null;
     }

     public String getCharset() {
          return this.charset;
     }

     public int getConnectTimeout() {
          return this.connectTimeout;
     }

     public Map<String, String> getExtProperties() {
          return this.extProperties;
     }

     public String getExtProperty(String key) {
          return this.extProperties == null?null:this.extProperties.get(key);
     }

     public boolean getFollowRedirects() {
          return this.followRedirects;
     }

     public List<Header> getHeaders() {
          return this.headerList;
     }

     /**
      * Matching ignores case and returns matches in list order. A null name, no list or no match
      * gives null rather than an empty array.
      */
     public Header[] getHeaders(String name) {
          if(name == null) {
               return null;
          } else {
               ArrayList matches = new ArrayList();
               int i;
               if(this.headerList != null) {
                    for(i = 0; i < this.headerList.size(); ++i) {
                         if(this.headerList.get(i) != null && this.headerList.get(i).getName() != null && this.headerList.get(i).getName().equalsIgnoreCase(name)) {
                              matches.add(this.headerList.get(i));
                         }
                    }

                    if(matches.size() > 0) {
                         Header[] result = new Header[matches.size()];
                         matches.toArray(result);
                         return result;
                    }
               }

               return null;
          }
     }

     public String getMethod() {
          return this.method;
     }

     public List<NameValue> getParams() {
          return this.paramList;
     }

     public int getReadTimeout() {
          return this.readTimeout;
     }

     public int getRetryTime() {
          return this.retryTime;
     }

     public String getSeqNo() {
          return this.seqNo;
     }

     /**
      * The parsed URI is cached. A parse failure is logged and null is returned, and since the
      * field stays null the next call parses again.
      */
     @Deprecated
     public URI getURI() {
          if(this.uri != null) {
               return this.uri;
          } else {
               if(this.urlString != null) {
                    try {
                         this.uri = new URI(this.urlString);
                    } catch (Exception e) {
                         ALog.e("anet.RequestImpl", "uri error", this.seqNo, e, new Object[0]);
                    }
               }

               return this.uri;
          }
     }

     /**
      * Caches in the same way as getURI; a malformed string is logged and returns null.
      */
     @Deprecated
     public URL getURL() {
          if(this.url != null) {
               return this.url;
          } else {
               if(this.urlString != null) {
                    try {
                         this.url = new URL(this.urlString);
                    } catch (Exception e) {
                         ALog.e("anet.RequestImpl", "url error", this.seqNo, e, new Object[0]);
                    }
               }

               return this.url;
          }
     }

     public String getUrlString() {
          return this.urlString;
     }

     /**
      * A missing property counts as enabled, so only the exact string "false" turns cookies off.
      */
     @Deprecated
     public boolean isCookieEnabled() {
          return !"false".equals(this.getExtProperty("EnableCookie"));
     }

     /**
      * List.remove relies on equals; HttpHeaderImpl does not override it, so for those headers
      * only the same instance is removed.
      */
     public void removeHeader(Header header) {
          if(this.headerList != null) {
               this.headerList.remove(header);
          }

     }

     /**
      * Stores the decimal text, for example 7 becomes "7".
      */
     @Deprecated
     public void setBizId(int bizId) {
          this.bizId = String.valueOf(bizId);
     }

     public void setBizId(String bizId) {
          this.bizId = bizId;
     }

     public void setBodyEntry(BodyEntry bodyEntry) {
          this.bodyEntry = bodyEntry;
     }

     /**
      * Wraps the reader in a BodyHandlerEntry and replaces any body set earlier.
      */
     public void setBodyHandler(BodyReader bodyHandler) {
          this.bodyEntry = new BodyHandlerEntry(bodyHandler);
     }

     public void setCharset(String charset) {
          this.charset = charset;
     }

     public void setConnectTimeout(int connectTimeout) {
          this.connectTimeout = connectTimeout;
     }

     @Deprecated
     public void setCookieEnabled(boolean enabled) {
          this.setExtProperty("EnableCookie", enabled?"true":"false");
     }

     /**
      * A null or empty key is ignored, while a null value is stored as is.
      */
     public void setExtProperty(String key, String value) {
          if(!TextUtils.isEmpty(key)) {
               if(this.extProperties == null) {
                    this.extProperties = new HashMap();
               }

               this.extProperties.put(key, value);
          }
     }

     public void setFollowRedirects(boolean followRedirects) {
          this.followRedirects = followRedirects;
     }

     /**
      * Replaces the first header whose name matches case-insensitively, or appends the header if
      * none matches. With [Accept, content-type], setting Content-Type overwrites index 1. The
      * header's name and every stored entry must be non-null.
      */
     public void setHeader(Header header) {
          if(header != null) {
               if(this.headerList == null) {
                    this.headerList = new ArrayList();
               }

               int index = 0;

               int size;
               // find the first header with the same name, ignoring case
               for (size = this.headerList.size(); index < size && !header.getName().equalsIgnoreCase(this.headerList.get(index).getName()); ++index) {
                    ;
               }

               if(index < this.headerList.size()) {
                    this.headerList.set(index, header);
               } else {
                    this.headerList.add(header);
               }
          }

     }

     /**
      * The caller's list becomes the live header list, so later addHeader or setHeader calls
      * change that list.
      */
     public void setHeaders(List<Header> headers) {
          this.headerList = headers;
     }

     public void setMethod(String method) {
          this.method = method;
     }

     public void setParams(List<NameValue> params) {
          this.paramList = params;
     }

     public void setReadTimeout(int readTimeout) {
          this.readTimeout = readTimeout;
     }

     public void setRetryTime(int retryTime) {
          this.retryTime = retryTime;
     }

     public void setSeqNo(String seqNo) {
          this.seqNo = seqNo;
     }

     /**
      * This setter keeps urlString in step with the URL; setUri changes only the cached URI, so
      * getUrlString can differ from it.
      */
     @Deprecated
     public void setUrL(URL url) {
          this.url = url;
          this.urlString = url.toString();
     }

     @Deprecated
     public void setUri(URI uri) {
          this.uri = uri;
     }
}
