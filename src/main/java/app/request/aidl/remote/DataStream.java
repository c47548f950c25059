/*
 * Blocking response-body stream, written by the network side and read by the caller. write queues
 * ByteArray chunks and writeEnd marks the end. read copies from the head chunk under the object's
 * monitor, waiting with wait and notifyAll while nothing is queued. A partly read chunk stays at
 * the head, with offset marking the next byte; used-up or discarded chunks are recycled. init sets
 * the reported length and the read timeout; without it the length is 0 and the default timeout
 * applies.
 */
package app.request.aidl.remote;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import app.request.impl.ClientConfig;

import net.talvetix.RemoteInputStream;

import java.util.LinkedList;

/**
 * A response body handed to the caller while it still arrives: the network side writes chunks
 * and then writeEnd; read blocks until a chunk is there, up to the request's read timeout.
 */
public class DataStream extends RemoteInputStream.RemoteInputStreamStub {
    private final LinkedList<ByteArray> chunks = new LinkedList<>();
    /**
     * Position of the next unread byte in the head chunk; reset to 0 when that chunk is used up.
     */
    private int offset = 0;
    /**
     * Only reported by length(); reading never checks it.
     */
    private int length = 0;
    private int readTimeout = ClientConfig.DEFAULT_TIMEOUT;
    private boolean ended = false;
    private boolean closed = false;

    public void init(ClientConfig config, int length) {
        this.length = length;
        this.readTimeout = config.readTimeout;
    }

    public synchronized void write(ByteArray data) {
        if (closed) {
            // After close, new chunks are recycled at once instead of queued.
            data.recycle();
            return;
        }
        chunks.add(data);
        notifyAll();
    }

    public synchronized void writeEnd() {
        ended = true;
        notifyAll();
    }

    @Override
    public synchronized int read(byte[] buffer) throws RemoteException {
        // The deadline counts from the start of this call, not from each wait, so spurious wakeups
        // cannot extend it.
        long deadline = System.currentTimeMillis() + readTimeout;
        while (chunks.isEmpty() && !ended && !closed) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new RemoteException("read timeout");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RemoteException("read interrupted");
            }
        }
        // Queued chunks are still read out after writeEnd; -1 comes once they are gone, or after
        // close.
        if (chunks.isEmpty() || closed) {
            return -1;
        }
        ByteArray head = chunks.getFirst();
        // One call copies from one chunk only. Example: with a 10000-byte head chunk and an
        // 8192-byte buffer, the first read returns 8192, and the next returns 1808 and recycles
        // the chunk.
        int count = Math.min(buffer.length, head.getDataLength() - offset);
        System.arraycopy(head.getBuffer(), offset, buffer, 0, count);
        offset += count;
        if (offset >= head.getDataLength()) {
            chunks.removeFirst().recycle();
            offset = 0;
        }
        return count;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public synchronized void close() throws RemoteException {
        closed = true;
        // Recycles the queued chunks and wakes any waiting reader, which then returns -1.
        for (ByteArray chunk : chunks) {
            chunk.recycle();
        }
        chunks.clear();
        notifyAll();
    }
}
