// Stand-in for Firebase Cloud Messaging's message, made from its values.
package com.google.firebase.messaging

class RemoteMessage(val from: String?, val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val body: String?)
}
