package installation.token;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * An authentication token with its expiration and creation times.
 *
 */
@AutoValue
public abstract class TokenEntry {

  /**
   * @return The authentication token.
   */
  @NonNull
  public abstract String getToken();

  /**
   * @return The time when the token expires.
   */
  @NonNull
  public abstract long getExpirationTime();

  /**
   * @return The time when the token was created.
   */
  @NonNull
  public abstract long getCreationTime();
}
