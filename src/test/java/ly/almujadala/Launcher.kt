package ly.almujadala

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The host's part: starts the activity that the manifest names as launcher, as the launcher does. */
fun launch(): ActivityController<Activity> {
    val context = RuntimeEnvironment.getApplication()
    // MediaPlayer.create finds the blop only once the host knows its media info.
    val blop = Uri.parse("android.resource://${context.packageName}/${R.raw.blop}")
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, blop), ShadowMediaPlayer.MediaInfo(100, 0))
    return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
}

/** Starts the activity that the intent names, as the system does when the app calls startActivity. */
fun start(intent: Intent): ActivityController<Activity> {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup()
}
