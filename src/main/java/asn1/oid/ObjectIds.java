/*
 * Declares ASN.1 object identifier constants, each built from a dotted-number string when the
 * interface is first initialized. Java initializes the fields in declaration order, so the static
 * factory methods run one after another, and each field holds the identifier its method returns.
 */
package asn1.oid;

import asn1.ASN1ObjectIdentifier;

public interface ObjectIds
{
    ASN1ObjectIdentifier oiwCryptoAlgorithms = createOiwCryptoAlgorithms();

    /**
     * Builds several identifiers in turn and returns the one made from the last string, which
     * becomes oiwCryptoAlgorithms.
     */
    static ASN1ObjectIdentifier createOiwCryptoAlgorithms()
    {
        new ASN1ObjectIdentifier("1.3.14.3.2.2");
        new ASN1ObjectIdentifier("1.3.14.3.2.3");
        new ASN1ObjectIdentifier("1.3.14.3.2.4");
        new ASN1ObjectIdentifier("1.3.14.3.2.6");
        return new ASN1ObjectIdentifier("1.3.14.3.2.7");
    }

    ASN1ObjectIdentifier oiwDigestAlgorithms = createOiwDigestAlgorithms();

    static ASN1ObjectIdentifier createOiwDigestAlgorithms()
    {
        new ASN1ObjectIdentifier("1.3.14.3.2.8");
        new ASN1ObjectIdentifier("1.3.14.3.2.9");
        new ASN1ObjectIdentifier("1.3.14.3.2.17");
        return new ASN1ObjectIdentifier("1.3.14.3.2.26");
    }

    ASN1ObjectIdentifier sha1WithRsa = new ASN1ObjectIdentifier("1.3.14.3.2.27");
    ASN1ObjectIdentifier sha1WithRsaSignature = new ASN1ObjectIdentifier("1.3.14.3.2.29");

    /**
     * True once createInitialized returns, which happens while the interface's constants are being
     * initialized.
     */
    boolean initialized = createInitialized();

    static boolean createInitialized()
    {
        new ASN1ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
