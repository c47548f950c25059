/*
 * Interface of matching getters and setters for one request, with deprecated forms beside their
 * replacements: getURI and getURL beside getUrlString, setBizId(int) beside setBizId(String), and
 * BodyReader handlers beside BodyEntry bodies. Headers can be added by name and value, set as
 * Header objects, or replaced as a whole list.
 */
package net.ellazo;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * A request as a caller builds it (HttpRequestImpl): URL, method, headers, params, body, timeouts,
 * retries, redirects and extra properties.
 */
public interface HttpRequest {

    public void addHeader(String name, String value);

    public String getBizId();

    public BodyEntry getBodyEntry();

    @Deprecated
    public BodyReader getBodyHandler();

    public String getCharset();

    public int getConnectTimeout();

    public Map<String, String> getExtProperties();

    public String getExtProperty(String key);

    public boolean getFollowRedirects();

    public List<Header> getHeaders();

    /**
     * Unlike getHeaders(), this takes a name and returns an array.
     */
    public Header[] getHeaders(String name);

    public String getMethod();

    public List<NameValue> getParams();

    public int getReadTimeout();

    public int getRetryTime();

    public String getSeqNo();

    @Deprecated
    public URI getURI();

    @Deprecated
    public URL getURL();

    public String getUrlString();

    @Deprecated
    public boolean isCookieEnabled();

    /**
     * Takes a Header object, where addHeader takes the name and value as strings.
     */
    public void removeHeader(Header header);

    /**
     * The int form is deprecated; the String form below remains.
     */
    @Deprecated
    public void setBizId(int bizId);

    public void setBizId(String bizId);

    public void setBodyEntry(BodyEntry bodyEntry);

    /**
     * Not deprecated, though its getter getBodyHandler is.
     */
    public void setBodyHandler(BodyReader bodyHandler);

    public void setCharset(String charset);

    public void setConnectTimeout(int connectTimeout);

    @Deprecated
    public void setCookieEnabled(boolean enabled);

    public void setExtProperty(String key, String value);

    public void setFollowRedirects(boolean followRedirects);

    public void setHeader(Header header);

    public void setHeaders(List<Header> headers);

    public void setMethod(String method);

    public void setParams(List<NameValue> params);

    public void setReadTimeout(int readTimeout);

    public void setRetryTime(int retryTime);

    public void setSeqNo(String seqNo);

    @Deprecated
    public void setUrL(URL url);

    @Deprecated
    public void setUri(URI uri);
}
