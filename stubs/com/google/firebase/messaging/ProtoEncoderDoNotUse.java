// Stand-in for Firebase Messaging's generated proto encoder (the registry refuses
// firebase-messaging): encodes the client event message, its event as field 1, with the real
// firebase-encoders-proto encoder.
package com.google.firebase.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

import messaging.event.ClientEventMessage;

public final class ProtoEncoderDoNotUse {
    private static final FieldDescriptor EVENT =
            FieldDescriptor.builder("event").withProperty(AtProtobuf.builder().tag(1).build()).build();

    private static final ProtobufEncoder ENCODER = ProtobufEncoder.builder()
            .registerEncoder(ClientEventMessage.class,
                    (ObjectEncoder<ClientEventMessage>) (message, context) -> context.add(EVENT, message.getEvent()))
            .registerEncoder(MessagingClientEvent.class,
                    (ObjectEncoder<MessagingClientEvent>) (event, context) -> { })
            .build();

    public static byte[] encode(Object value) {
        return ENCODER.encode(value);
    }
}
