/*
 * Reads a raw resource as text without carriage returns, or returns an empty string on any
 * failure.
 */
package app.util

import android.content.res.Resources
import androidx.annotation.RawRes
import java.io.InputStream

fun readFile(resources: Resources, @RawRes id: Int): String {
    return try {
        resources.openRawResource(id).use(::readStreamText)
    } catch (e: Exception) {
        String.EMPTY
    }
}

private fun readStreamText(stream: InputStream): String {
    // Relies on available() and one full read; a shorter read returns an empty string.
    val buffer = ByteArray(stream.available())
    return if (stream.read(buffer) == buffer.size) {
        String(buffer).replace("\r", "")
    } else {
        String.EMPTY
    }
}
