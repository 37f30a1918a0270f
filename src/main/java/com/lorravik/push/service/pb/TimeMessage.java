/*
 * Encodes a start time and an optional duration as a nano protocol buffer message with two int64
 * fields. startTime is always written, while duration is written and counted only when it is not
 * zero. A message decoded without field 2 therefore keeps duration at the 0 set by clear.
 * parseFrom merges a byte array into a new instance through mergeFrom.
 */
package com.lorravik.push.service.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimeMessage extends MessageNano {

    public long startTime;

    public long duration;

    public TimeMessage() {
        clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt64(1, startTime);
        if (duration != 0) {
            output.writeInt64(2, duration);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        size += CodedOutputByteBufferNano.computeInt64Size(1, startTime);
        if (duration != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, duration);
        }
        return size;
    }

    public TimeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            // Tag 8 is field 1, varint: 1 << 3 | 0.
            case 8: {
                startTime = input.readInt64();
                break;
            }
            // Tag 16 is field 2, varint: 2 << 3 | 0.
            case 16: {
                duration = input.readInt64();
                break;
            }
            default: {
                // Unknown fields are skipped; a false result ends the merge early.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
     */
    public static TimeMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TimeMessage(), data);
    }

    public TimeMessage clear() {
        startTime = 0;
        duration = 0;
        cachedSize = -1;
        return this;
    }
}
