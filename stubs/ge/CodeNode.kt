// Stand-in for a node of PdfBox's CCITT code tree (CCITTFaxDecoderStream.Node, which PdfBox keeps
// private): plain data, a leaf holding the decoded value.
package ge

class CodeNode {
    @JvmField var left: CodeNode? = null
    @JvmField var right: CodeNode? = null
    @JvmField var value = 0
    @JvmField var leaf = false
    @JvmField var zeroCode = false
}
