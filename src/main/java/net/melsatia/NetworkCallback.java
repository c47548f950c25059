/*
 * Implement all three methods: the header map gives each header name its list of values, chunks
 * arrive as ByteArray objects, and a DefaultFinishEvent closes the sequence.
 */
package net.melsatia;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

/**
 * Receives one request's progress from NetworkTask: the response code with headers, each body
 * chunk (numbered from 1, with the total size) and, last, the finish event.
 */
public interface NetworkCallback {

    void onResponseCode(int code, Map<String, List<String>> headers);

    void onDataReceiveSize(int index, int total, ByteArray data);

    void onFinish(DefaultFinishEvent event);
}
