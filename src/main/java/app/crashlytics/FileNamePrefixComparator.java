/*
 * Orders files by the first CrashEventStore.prefixLength characters of their names. A shorter name
 * makes substring throw StringIndexOutOfBoundsException.
 */
package app.crashlytics;

import java.io.File;
import java.util.Comparator;

public final class FileNamePrefixComparator implements Comparator<File> {
    @Override
    public final int compare(File t, File t2) {
        return t.getName()
                .substring(0, CrashEventStore.prefixLength)
                .compareTo(
                        t2.getName()
                                .substring(0, CrashEventStore.prefixLength));
    }
}
