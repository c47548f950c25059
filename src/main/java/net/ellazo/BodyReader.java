/*
 * Pull-style body source: read fills a caller buffer, and isCompleted reports the end of data.
 */
package net.ellazo;

public interface BodyReader extends anetwork.channel.IBodyHandler {

    /**
     * 读取数据到指定buffer中
     */
    public int read(byte[] buffer);

    /**
     * 返回是否读完
     */
    public boolean isCompleted();
}
