/*
 * Plain holder for a font name with line and paragraph spacing.
 */
package reader.page;

public class ParagraphStyle {
    public float lineSpacing;
    public String fontName;
    public float paragraphSpacing;

}
