package com.lorravik.push.service.pb;

import com.lorravik.protobuf.CodedOutputByteBufferNano$OutOfSpaceException;
import com.lorravik.protobuf.a;
import com.lorravik.protobuf.b;
import com.lorravik.protobuf.i;
import com.lorravik.protobuf.j;
import com.lorravik.protobuf.m;

/**
 * A single-field message. name is field 1 and is written on every serialization, even when empty.
 */
public final class NameMessage extends j {

    private static volatile NameMessage[] EMPTY_ARRAY;

    /**
     * Double-checked locking. Because the field is volatile, threads that see it set can skip the
     * lock once the shared zero-length array is published.
     */
    public static NameMessage[] getEmptyArray() {
        // Lazily initializes the empty array
        if (EMPTY_ARRAY == null) {
            synchronized (i.a) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new NameMessage[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    public String name = "";

    public NameMessage() {
        clear();
    }

    @Override
    public void a(b output) throws CodedOutputByteBufferNano$OutOfSpaceException {
        output.a(1, name);
        super.a(output);
    }

    @Override
    protected int a() {
        int size = super.a();

        size += b.b(1, name);
        return size;
    }

    public NameMessage mergeFrom(a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
            case 0:
                return this;
            // 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire type. A repeated
            // tag overwrites name, so the last one wins.
            case 10: {
                name = input.k();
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

    public NameMessage clear() {
        name = "";
        b_3 = -1;
        return this;
    }

    @Override
    public j a(a paramCodedInputByteBufferNano) {
        return this.mergeFrom(paramCodedInputByteBufferNano);
    }
}
