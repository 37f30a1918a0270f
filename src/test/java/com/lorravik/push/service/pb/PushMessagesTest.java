/*
 * Round-trips three protobuf nano messages through MessageNano and checks the exact wire bytes of
 * default instances. It shows which fields are written even when empty, and that an unrecognised
 * enum value is ignored and an unknown field skipped on parse. It also shows that an optional
 * field left at zero is omitted and reads back as zero.
 */
package com.lorravik.push.service.pb;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

import static org.junit.Assert.*;

/** The push messages serialise and parse back, leaving out only their optional fields. */
public class PushMessagesTest {

    @Test
    public void messagesRoundTripAndOmitOnlyTheirEmptyOptionalFields() throws Exception {
        PushMessage push = new PushMessage();
        push.appKey = "app";
        push.deviceId = "dev";
        push.type = PushMessage.TYPE_NOTIFY;
        push.timestamp = 1_500_000_000_000L;
        // Non-ASCII content checks that strings are written and read as UTF-8.
        push.content = "你好";
        push.extra = new byte[]{1, 2, 3};
        PushMessage parsed = PushMessage.parseFrom(MessageNano.toByteArray(push));
        assertEquals("app", parsed.appKey);
        assertEquals("dev", parsed.deviceId);
        assertEquals(PushMessage.TYPE_NOTIFY, parsed.type);
        assertEquals(1_500_000_000_000L, parsed.timestamp);
        assertEquals("你好", parsed.content);
        assertArrayEquals(new byte[]{1, 2, 3}, parsed.extra);
        // Empty: every field but content (field 4) is still written.
        assertArrayEquals(new byte[]{10, 0, 18, 0, 24, 0, 42, 0, 48, 0}, MessageNano.toByteArray(new PushMessage()));
        // An unknown type is dropped, and an unknown field (7) is skipped.
        PushMessage odd = PushMessage.parseFrom(new byte[]{24, 5, 56, 1, 10, 1, 'k'});
        // Value 5 is not a known type, so type stays TYPE_SILENT. Parsing continues past field 7
        // and still reads appKey.
        assertEquals(PushMessage.TYPE_SILENT, odd.type);
        assertEquals("k", odd.appKey);

        TimeMessage time = new TimeMessage();
        time.startTime = 5;
        time.duration = 300;
        TimeMessage parsedTime = TimeMessage.parseFrom(MessageNano.toByteArray(time));
        assertEquals(5, parsedTime.startTime);
        assertEquals(300, parsedTime.duration);
        time.duration = 0;
        // With duration 0, only field 1 is written: tag byte 8, value 5.
        assertArrayEquals(new byte[]{8, 5}, MessageNano.toByteArray(time));
        assertEquals(0, TimeMessage.parseFrom(new byte[]{8, 5}).duration);

        NameMessage name = new NameMessage();
        // name is written even when empty, as tag 10 with length 0.
        assertArrayEquals(new byte[]{10, 0}, MessageNano.toByteArray(name));
        name.name = "婚礼";
        // Merging into a fresh instance reads the same value back as parsing does.
        assertEquals("婚礼", MessageNano.mergeFrom(new NameMessage(), MessageNano.toByteArray(name)).name);
    }
}
