/*
 * Plays a Uri on the alarm audio stream through a MediaPlayer supplied by the caller, preparing it
 * synchronously before it starts.
 */
package app.extensions

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

class StartRingtoneAction(
    private val player: MediaPlayer,
    private val context: Context,
    private val uri: Uri
) {
    /**
     * MediaPlayer accepts setDataSource only while idle, so player must be new or reset; prepare
     * blocks, and any error propagates to the caller.
     */
    fun run() {
        player.setAudioStreamType(AudioManager.STREAM_ALARM)
        player.setDataSource(context, uri)
        player.prepare()
        player.start()
    }
}
