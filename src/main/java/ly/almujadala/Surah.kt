package ly.almujadala

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * One surah's screen, S1 to S9 as CustomAdapterr opens them: its name, the label that the manifest
 * gives the activity, over a placeholder for its page.
 */
abstract class Surah : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.surah)
        findViewById<TextView>(R.id.surah_name).text = title
    }
}

class S1 : Surah()
class S2 : Surah()
class S3 : Surah()
class S4 : Surah()
class S5 : Surah()
class S6 : Surah()
class S7 : Surah()
class S8 : Surah()
class S9 : Surah()
