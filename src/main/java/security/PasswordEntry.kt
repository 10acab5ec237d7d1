package security

import java.io.File

/** A file with the password to try on it. */
data class PasswordEntry(val file: File, val password: String)
