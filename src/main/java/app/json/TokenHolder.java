/*
 * Wraps one PasswordToggleHelper as a TokenVariant and keeps it in a public final field.
 */
package app.json;

public final class TokenHolder extends TokenVariant {
    public final PasswordToggleHelper personToken;

    public TokenHolder(PasswordToggleHelper personToken) {
        this.personToken = personToken;
    }
}
