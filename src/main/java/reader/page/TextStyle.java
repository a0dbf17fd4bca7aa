/*
 * A character style relative to a base Paint. scale is a fraction added to the base text size, a
 * zero color means the base color is used, and four flags turn on bold, skew, underline and
 * strike-through. Styles are combined with merge or copied with copyFrom. apply then writes the
 * style into a target Paint and refreshes the static fontMetrics. fontMetrics is a single object
 * shared by all instances, so each apply overwrites it.
 */
package reader.page;

import android.graphics.Paint;

import app.core.FontManager;

public class TextStyle {
    public float scale;
    public int color;
    public int fontWeight;
    public boolean bold;
    public boolean skewed;
    public boolean underline;
    public boolean strikeThru;
    public String typefaceName;
    public float originalTextSize;
	public static final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

	public TextStyle() {
        reset();
    }

    /**
     * Copies every field, including typefaceName and originalTextSize, which reset leaves
     * unchanged.
     */
    public final void copyFrom(TextStyle other) {
        scale = other.scale;
        color = other.color;
        fontWeight = other.fontWeight;
        bold = other.bold;
        skewed = other.skewed;
        underline = other.underline;
        strikeThru = other.strikeThru;
        typefaceName = other.typefaceName;
        originalTextSize = other.originalTextSize;
    }

	/**
	 * The int size is stored as scale, which apply treats as a fraction of the base size, so a
	 * size of 1 doubles the text. typefaceName and originalTextSize keep their defaults.
	 */
	public TextStyle(int size, int color, int fontWeight, boolean bold,
			boolean skewed, boolean underline, boolean strikeThru) {
		this.scale = size;
		this.color = color;
		this.fontWeight = fontWeight;
		this.bold = bold;
		this.skewed = skewed;
		this.underline = underline;
		this.strikeThru = strikeThru;
	}
	
	public final void reset() {
		scale = 0;
		color = 0;
		fontWeight = 0;
		bold = false;
		skewed = false;
		underline = false;
		strikeThru = false;
	}

	/**
	 * Color and weight are taken from other unconditionally, even a zero color. The four flags are
	 * OR-ed, so once set they stay set. Scale and typeface keep this style's values.
	 */
	public final void merge(TextStyle other) {
		color = other.color;
		fontWeight = other.fontWeight;
		bold |= other.bold;
		skewed |= other.skewed;
		underline |= other.underline;
		strikeThru |= other.strikeThru;
	}

	public final Paint apply(Paint paint, Paint basePaint) {
		float scaleValue = basePaint.getTextSize();
		originalTextSize = scaleValue;
		// A base size of 20 with scale 0.5 gives 20 + 0.5×20 = 30; scale 0 keeps 20, and -0.5
		// gives 10.
		scaleValue = scaleValue + this.scale * scaleValue;
		// A zero color is replaced by the base color and stored back in the field, so later
		// applies keep that color even with a different base paint.
		if (color == 0) {
			color = basePaint.getColor();
		}
		
		paint.setTextSize(scaleValue);
		paint.setColor(color);
		paint.setFakeBoldText(bold);
		// A negative skew slants the glyphs to the right, giving a faux italic.
		paint.setTextSkewX(skewed ? -0.25f : 0);
		// Strike-through is also inherited from the base paint; underline is not.
		paint.setStrikeThruText(strikeThru | basePaint.isStrikeThruText());
		paint.setUnderlineText(underline);

        // The base typeface is set first, so a null typefaceName keeps it; otherwise the typeface
        // FontManager returns for the name replaces it.
        paint.setTypeface(basePaint.getTypeface());
        if(typefaceName != null) {
            paint.setTypeface(FontManager.getInstance().getTypeface(typefaceName));
        }
        paint.getFontMetricsInt(fontMetrics);
		return paint;
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	public final void setSkewed(boolean skewed) {
		this.skewed = skewed;
	}

	public final void setBold(boolean bold) {
		this.bold = bold;
	}

	public final void setUnderline(boolean underlined) {
		this.underline = underlined;
	}

	public final void setAll(int scale, int color, int weight,
			boolean bold, boolean skewed, boolean underline, boolean strikeThru) {
		this.scale = scale;
		this.color = color;
		this.fontWeight = weight;
		this.bold = bold;
		this.skewed = skewed;
		this.underline = underline;
		this.strikeThru = strikeThru;
	}

	public final void setStrikeThru(boolean newstate) {
		this.strikeThru = newstate;
	}
	
	public final void setOriginalTextSize(float size) {
		this.originalTextSize = size;
	}
	
	public final int getColor() {
		return color;
	}

	public final void setColorAndWeight(int color, int weight) {
		this.color = color;
		this.fontWeight = weight;
	}

	public final int getFontWeight() {
		return fontWeight;
	}

	public final void setFontWeight(int weight) {
		this.fontWeight = weight;
	}

	public final void setTypefaceName(String name) {
		this.typefaceName = name;
	}
}
