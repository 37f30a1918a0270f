package com.lorravik.push.service.pb;

import com.lorravik.protobuf.CodedOutputByteBufferNano$OutOfSpaceException;
import com.lorravik.protobuf.a;
import com.lorravik.protobuf.b;
import com.lorravik.protobuf.j;
import com.lorravik.protobuf.m;

public final class TimeMessage extends j {

    public long startTime;

    public long duration;

    public TimeMessage() {
        clear();
    }

    @Override
    public void a(b output) throws CodedOutputByteBufferNano$OutOfSpaceException {
        output.a(1, startTime);
        // A zero duration is left out of the output, and the size count below applies the same
        // test. A parse that finds no field 2 reads 0, as set by clear.
        if (duration != 0) {
            output.a(2, duration);
        }
        super.a(output);
    }

    @Override
    protected int a() {
        int size = super.a();

        size += b.c(1, startTime);
        if (duration != 0) {
            size += b.c(2, duration);
        }
        return size;
    }

    @Override
    public j a(a input) {
        return mergeFrom(input);
    }

    public TimeMessage mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
            case 0:
                return this;
            // 8 is (1 << 3) | 0, which is field 1 as a varint. 16 is field 2.
            case 8: {
                startTime = input.f();
                break;
            }
            case 16: {
                duration = input.f();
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

    public static TimeMessage parseFrom(byte[] data) {
        return (TimeMessage) j.a(new TimeMessage(), data);
    }

    public TimeMessage clear() {
        startTime = 0;
        duration = 0;
        b_3 = -1;
        return this;
    }
}
