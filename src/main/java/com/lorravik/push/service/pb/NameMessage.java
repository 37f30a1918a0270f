/*
 * Holds a single string and converts it to and from the protocol buffer wire format with the nano
 * runtime. writeTo and computeSerializedSize both handle field 1 and must agree byte for byte.
 * mergeFrom reads tags until the input ends, storing tag 10 into name and skipping others. clear
 * resets the field and the cached size kept by the base class.
 */
package com.lorravik.push.service.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NameMessage extends MessageNano {

    /**
     * Shared zero-length array, created on first use; volatile so a thread that sees it non-null
     * also sees the finished array.
     */
    private static volatile NameMessage[] EMPTY_ARRAY;

    public static NameMessage[] getEmptyArray() {
        // Lazily initializes the empty array
        if (EMPTY_ARRAY == null) {
            // Double-checked locking on the runtime's shared lock: the second null test stops two
            // threads that both passed the first test from each creating an array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, name);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        size += CodedOutputByteBufferNano.computeStringSize(1, name);
        return size;
    }

    public NameMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // readTag returns 0 at the end of the input, which finishes the merge.
            case 0:
                return this;
            // Tag 10 is field 1 shifted left three bits plus wire type 2 (length-delimited): 1 <<
            // 3 | 2.
            case 10: {
                name = input.readString();
                break;
            }
            default: {
                // Skips a field this class does not know; a false result, as on an end-group tag,
                // stops reading.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            }
            }
        }
    }

    public NameMessage clear() {
        name = "";
        // -1 marks the cached size as stale so it is computed again on next use.
        cachedSize = -1;
        return this;
    }
}
