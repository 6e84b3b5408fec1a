package messaging.event;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * Wraps a {@link MessagingClientEvent} for protobuf encoding.
 */
public final class ClientEventMessage {
    /**
     * Built with no event, so getEvent() on this instance returns null.
     */
    public static final ClientEventMessage DEFAULT_INSTANCE =
            builder().build();

    public final MessagingClientEvent event;

    public ClientEventMessage(MessagingClientEvent event) {
        this.event = event;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The event that occurred.
     */
    @Protobuf(tag = 1)
    public MessagingClientEvent getEvent() {
        return event;
    }

    /**
     * Encode this message into binary format.
     */
    public byte[] toByteArray() {
        // The encoder relies on the @Protobuf tag on getEvent(); renumbering it changes the wire
        // format.
        return ProtoEncoderDoNotUse.encode(this);
    }

    /**
     * Builder for {@link ClientEventMessage}.
     */
    public static final class Builder {
        /**
         * Stays null unless setEvent is called; build() does not check it.
         */
        public MessagingClientEvent event = null;

        public ClientEventMessage build() {
            return new ClientEventMessage(event);
        }

        /**
         * The event that occurred.
         */
        public Builder setEvent(MessagingClientEvent event) {
            this.event = event;
            return this;
        }
    }
}
