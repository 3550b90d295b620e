/*
 * Wraps a session token as a value object. Equality and hash come from the token string alone, and
 * Objects.equal treats two null tokens as equal.
 */
package app.token;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {
    private String token;

    public AuthToken(String sessionToken) {
        this.token = sessionToken;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AuthToken)) {
            return false;
        }
        AuthToken that = (AuthToken) object;
        return Objects.equal(this.token, that.token);
    }

}
