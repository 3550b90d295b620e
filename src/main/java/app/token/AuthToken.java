package app.token;

import l4.r_2;

public class AuthToken {
    private String token;

    public AuthToken(String sessionToken) {
        this.token = sessionToken;
    }

    @Override
    public String toString() {
        return r_2.c(this)
                .a("token", token)
                .toString();
    }

    @Override
    public int hashCode() {
        return r_2.b(token);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AuthToken)) {
            return false;
        }
        AuthToken that = (AuthToken) object;
        return r_2.a(this.token, that.token);
    }

}
