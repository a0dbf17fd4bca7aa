/*
 * Shared progress state, created lazily by getInstance, holding a value, a maximum, a title and a
 * subtitle. The public constructor still lets callers make separate instances. getPercentText
 * treats value as a fraction of one: 0.4567 times 100 is 45.67, formatted with the two-decimal
 * pattern set in the constructor and followed by "%".
 */
package reader.page;

import java.text.DecimalFormat;

import app.util3.NumberFormatUtil;

public class ProgressInfo {

    public static ProgressInfo instance;
    public DecimalFormat formatter;

    public float value;
    public float max;
    public String title;
    public String subtitle;
	public String suffix;
	
    public static ProgressInfo getInstance() {
        if (instance == null) {
            instance = new ProgressInfo();
        }
        return instance;
    }

	public void setValue(float newValue) {
		value = newValue;
	}
	
	public String getPercentText() {
		return formatter.format(value * 100) + "%";
	}

	public float getMax() {
		return max;
	}

	public float getValue() {
		return value;
	}

	public void setMax(float max) {
		this.max = max;
	}

	public ProgressInfo() {
		this.formatter = NumberFormatUtil.createDecimalFormat("0.00");
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;		
	}
}
