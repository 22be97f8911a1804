package installation.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.mediation.unity.c_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import persistence.InstallationEntry;

/**
 * Checks if an auth token needs to be refreshed.
 *
 */
public final class TokenValidator {

  // 1 hour.
  public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1L);

  // Expected format: "A" followed by 38 word characters or hyphens.
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public static TokenValidator instance;
  public final c_2 store;

  public TokenValidator(c_2 store) {
    this.store = store;
  }

  /**
   * Returns true if the entry has no auth token or its token expires within the next hour.
   */
  public final boolean needsRefresh(@NonNull InstallationEntry installationTokenResult) {

    // A null or empty token always needs a refresh.
    if (TextUtils.isEmpty(installationTokenResult.authToken)) {
      return true;
    }

    // Expiry is creation time plus lifetime, both in seconds: created at 1,000 with a 3,600
    // lifetime expires at 4,600.
    long expirationTimeInSecs =
        installationTokenResult.expiresInSecs + installationTokenResult.tokenCreationTimeSecs;

    long nowInSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    // True once less than an hour remains: expiry 4,600 with now 1,001 gives 4,600 < 4,601, so a
    // refresh is due.
    return expirationTimeInSecs < nowInSecs + ONE_HOUR_SECONDS;
  }
}
