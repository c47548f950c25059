/*
 * Holds two views of a response. One is the final status with code, description and statistics.
 * The other is each data chunk with its index, bytes, size and the total size.
 */
package net.ellazo;

import anetwork.channel.statist.StatisticData;

/*
 *  网络应答接口
 */
public class NetResponse {

    /**
     * Returned once a request ends; getStatisticData exposes the collected StatisticData.
     */
    public interface ResponseStatus {

        /*获取返回码*/
        public int getHttpCode();

        /*获取返回码描述*/
        public String getDesc();

        /**
         * 获取请求过程产生的统计信息
         */
        public StatisticData getStatisticData();
    }

    /**
     * 响应返回的数据
     */
    public interface DataChunk {

        /**
         * 序号
         */
        public int getIndex();

        /*获取包的字节数组*/
        public byte[] getBytedata();

        /**
         * 数据长度
         */
        public int getSize();

        /**
         * 应答数据总大小
         */
        public int getTotal();

        /**
         * 返回描述信息
         */
        public String getDesc();

    }
}
