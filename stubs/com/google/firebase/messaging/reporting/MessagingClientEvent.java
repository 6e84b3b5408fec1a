// Stand-in for Firebase Messaging's delivery-report event (the registry refuses
// firebase-messaging). No member of it is called; it is encoded as an empty message.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEvent {
}
