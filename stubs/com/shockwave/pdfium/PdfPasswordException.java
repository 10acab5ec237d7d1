// Stand-in for Pdfium-Android's PdfPasswordException: thrown by the PdfBox-backed PdfiumCore when
// a document needs a password that was not given or is wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {}

    public PdfPasswordException(String message) { super(message); }
}
