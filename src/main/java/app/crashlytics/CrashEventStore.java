/*
 * Persists crash events as UTF-8 files and caps how many each session keeps. recordEvent
 * serializes an event, names its file from a shared counter and writes it into the session
 * directory. It then lists that directory's matching files, sorts them by name prefix and deletes
 * the earliest until the count is within the limit from the settings provider. listEventFiles
 * gathers files from three directories of the file store in a fixed order. readFile, writeFile and
 * deleteFiles are static helpers for the raw file work.
 */
package app.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.q_2;

import h9.k_2;

import j9.l_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import o9.i_2;

public final class CrashEventStore {
    public static final Charset utf8 = Charset.forName("UTF-8");
    /**
     * This is the name length FileNamePrefixComparator compares. "event" followed by a 10-digit
     * zero-padded counter is exactly 15 characters.
     */
    public static final int prefixLength = 15;
    public final f_2 fileStore;
    public final i_2 settingsProvider;
    public final k_2 reportsDirectory;
    /**
     * Starts at 0 for each store instance. getAndIncrement gives distinct numbers even when
     * several threads record events on the same store.
     */
    public final AtomicInteger eventCounter;
    public static final k9.a_2 serializer;
    public static final c_2 sessionComparator;
    public static final d_2 priorityComparator;

    static {
        serializer = new k9.a_2();
        sessionComparator =
                new c_2();
        priorityComparator =
                new d_2();
    }

    public CrashEventStore(f_2 fileStore, o9.f_2 settingsProvider, k_2 reportsDirectory) {
        eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.reportsDirectory = reportsDirectory;
    }

    /**
     * The boolean result of delete is ignored, so a file that cannot be removed stays without
     * notice. Every element must be a File, or the cast throws ClassCastException.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        // Reads 8 KB at a time, and a read of 0 or -1 ends the loop. Bytes are decoded only after
        // the whole file is collected, so a multi-byte character split across two chunks still
        // decodes correctly.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            return new String(byteArrayOutputStream.toByteArray(), utf8);
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file, so this overwrites it rather than
        // appending.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), utf8);
        try {
            outputStreamWriter.write(content);
            // close flushes the writer's buffer, and an IOException from it reaches the caller.
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public final ArrayList listEventFiles() {
        f_2 store = this.fileStore;
        ArrayList arrayList = new ArrayList();
        // Files from directories e and f are merged and sorted together. Files from d are sorted
        // on their own and appended, so they always follow the others.
        arrayList.addAll(f_2.e(store.e.listFiles()));
        arrayList.addAll(f_2.e(store.f.listFiles()));
        c_2 comparator = sessionComparator;
        Collections.sort(arrayList, comparator);
        List remainingFiles = f_2.e(store.d.listFiles());
        Collections.sort(remainingFiles, comparator);
        arrayList.addAll(remainingFiles);
        return arrayList;
    }

    public final void recordEvent(@NonNull l_2 event, @NonNull String sessionId, boolean withSuffix) {
        f_2 store = this.fileStore;
        // The per-session maximum is read from the current settings on every call.
        int maxEvents = ((o9.f_2) this.settingsProvider).b().a.a;
        u9.d_2 encoder = k9.a_2.a;
        StringWriter stringWriter = new StringWriter();
        try {
            // A serialization IOException is swallowed, so whatever the encoder wrote before
            // failing is still written to disk.
            encoder.a(event, stringWriter);
        } catch (IOException ignored) {
        }
        String serialized = stringWriter.toString();
        int andIncrement = this.eventCounter.getAndIncrement();
        // For example, counter 42 with withSuffix true gives the parts "event", "0000000042" and
        // "_". Locale.US keeps the digits ASCII.
        String fileName = q_2.c("event", String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)), withSuffix ? "_" : "");
        try {
            writeFile(store.b(sessionId, fileName), serialized);
        } catch (IOException e) {
            // A write failure is only logged, and the pruning below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        a_2 filter = new a_2();
        File file = new File(store.c, sessionId);
        // mkdirs makes sure the session directory exists before it is listed.
        file.mkdirs();
        List eventFiles = f_2.e(file.listFiles(filter));
        // The comparator looks only at the first 15 characters, so a trailing "_" does not affect
        // the order. Zero padding makes text order match counter order.
        Collections.sort(eventFiles, new FileNamePrefixComparator());
        int size = eventFiles.size();
        // Delete the oldest events until no more than maxEvents remain
        Iterator it = eventFiles.iterator();
        while (it.hasNext()) {
            File eventFile = (File) it.next();
            // For example, maxEvents 8 with 10 files deletes the first two in sorted order and
            // returns at the third. With maxEvents 0, every file is deleted, including the one
            // just written.
            if (size <= maxEvents) {
                return;
            }
            f_2.d(eventFile);
            size--;
        }
    }
}
