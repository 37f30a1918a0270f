package com.lorravik.push.service.pb;

import com.lorravik.protobuf.CodedOutputByteBufferNano$OutOfSpaceException;
import com.lorravik.protobuf.a;
import com.lorravik.protobuf.b;
import com.lorravik.protobuf.j;
import com.lorravik.protobuf.m;

/**
 * Fields 1 to 6 are written in field order. content is the only field that can be omitted, and
 * only when it is empty.
 */
public final class PushMessage extends j {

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
    public void a(b output) throws CodedOutputByteBufferNano$OutOfSpaceException {
        output.a(1, appKey);
        output.a(2, deviceId);
        output.a(3, type);
        // The size count below uses the same emptiness test. The two must stay in step, or the
        // computed size will disagree with the bytes written.
        if (!content.equals("")) {
            output.a(4, content);
        }
        output.a(5, extra);
        output.a(6, timestamp);
        super.a(output);
    }

    @Override
    protected int a() {
        int size = super.a();

        size += b.b(1, appKey);
        size += b.b(2, deviceId);
        size += b.b(3, type);
        if (!content.equals("") ) {
            size += b.b(4, content);
        }
        size += b.b(5, extra);
        size += b.c(6, timestamp);
        return size;
    }

    @Override
    public j a(a input) {
        return mergeFrom(input);
    }

    public PushMessage mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
            case 0:
                return this;
            // Tags are (field << 3) | wire type. 18 is field 2 length-delimited, 24 is field 3
            // varint and 48 is field 6 varint.
            case 10: {
                appKey = input.k();
                break;
            }
            case 18: {
                deviceId = input.k();
                break;
            }
            case 24: {
                int value = input.g();
                // Values other than TYPE_SILENT and TYPE_NOTIFY are dropped, which leaves type at
                // its previous value (TYPE_SILENT after clear).
                switch (value) {
                case 0:
                case 1:
                    type = value;
                    break;
                default:
                    break;
                }
                break;
            }
            case 34: {
                content = input.k();
                break;
            }
            case 42: {
                extra = input.l();
                break;
            }
            case 48: {
                timestamp = input.f();
                break;
            }
            default: {
                if (!m.a(input, tag)) {
                    return this;
                }
                break;
            }
            }
        }
    }

    public static PushMessage parseFrom(byte[] data) {
        return (PushMessage) j.a(new PushMessage(), data);
    }

    public PushMessage clear() {
        appKey = "";
        deviceId = "";
        type = TYPE_SILENT;
        content = "";
        extra = m.i;
        timestamp = 0;
        b_3 = -1;
        return this;
    }
}
