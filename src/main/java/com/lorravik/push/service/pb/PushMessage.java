/*
 * Encodes a push payload as a nano protocol buffer message: app key, device id, a type code, text
 * content, raw extra bytes and a timestamp. writeTo and computeSerializedSize must agree field by
 * field, since the computed size has to match the bytes written. Content is the only field left
 * out when empty; the others are always written. mergeFrom decodes by tag into an existing
 * instance, parseFrom merges a byte array into a fresh one, and clear sets the defaults that the
 * constructor applies.
 */
package com.lorravik.push.service.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PushMessage extends MessageNano {

    /**
     * The only type codes mergeFrom accepts; any other value read from the wire is ignored.
     */
    public static final int TYPE_SILENT = 0;
    public static final int TYPE_NOTIFY = 1;

    public String appKey;

    public String deviceId;

    public int type;

    public long timestamp;

    public String content = "";

    public byte[] extra;

    public PushMessage() {
        clear();
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, appKey);
        output.writeString(2, deviceId);
        output.writeInt32(3, type);
        // Content is left out when empty, and a reader that finds no field 4 keeps the empty
        // string set by clear, so both sides see the same value.
        if (!content.equals("")) {
            output.writeString(4, content);
        }
        // extra is written even when it is the zero-length default, as an empty length-delimited
        // field.
        output.writeBytes(5, extra);
        output.writeInt64(6, timestamp);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        size += CodedOutputByteBufferNano.computeStringSize(1, appKey);
        size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
        size += CodedOutputByteBufferNano.computeInt32Size(3, type);
        if (!content.equals("") ) {
            size += CodedOutputByteBufferNano.computeStringSize(4, content);
        }
        size += CodedOutputByteBufferNano.computeBytesSize(5, extra);
        size += CodedOutputByteBufferNano.computeInt64Size(6, timestamp);
        return size;
    }

    public PushMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            case 10: {
                appKey = input.readString();
                break;
            }
            // Tag 18 is field 2 with wire type 2: 2 << 3 | 2.
            case 18: {
                deviceId = input.readString();
                break;
            }
            // Tag 24 is field 3 with wire type 0 (varint): 3 << 3 | 0.
            case 24: {
                int value = input.readInt32();
                // An unknown code leaves type unchanged; reading 7 into a freshly cleared message
                // keeps type at TYPE_SILENT.
                switch (value) {
                case TYPE_SILENT:
                case TYPE_NOTIFY:
                    type = value;
                    break;
                default:
                    break;
                }
                break;
            }
            // Tag 34 is field 4, length-delimited: 4 << 3 | 2.
            case 34: {
                content = input.readString();
                break;
            }
            // Tag 42 is field 5, length-delimited: 5 << 3 | 2.
            case 42: {
                extra = input.readBytes();
                break;
            }
            // Tag 48 is field 6, varint: 6 << 3 | 0.
            case 48: {
                timestamp = input.readInt64();
                break;
            }
            default: {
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
    public static PushMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMessage(), data);
    }

    public PushMessage clear() {
        appKey = "";
        deviceId = "";
        type = TYPE_SILENT;
        content = "";
        // The runtime's shared empty array, so extra is non-null after clearing.
        extra = WireFormatNano.EMPTY_BYTES;
        timestamp = 0;
        cachedSize = -1;
        return this;
    }
}
