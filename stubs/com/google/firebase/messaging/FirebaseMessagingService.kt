// Stand-in for Firebase Cloud Messaging's service: a run delivers a message as FCM would, by
// calling onMessageReceived on the service that the manifest registers for MESSAGING_EVENT.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?) = null
}
