/*
 * Horizontal alignment choices. none means unset, and orDefault swaps it for the caller's default,
 * so none.orDefault(left) gives left.
 */
package reader.page;

public enum Alignment {
	none, left, right, center;

    public boolean isLeft() {
        return this == left;
    }

    public boolean isRight() {
        return this == right;
    }

    public boolean isCenter() {
        return this == center;
    }

    public Alignment orDefault(Alignment defAlignment) {
        if (this == Alignment.none) {
            return defAlignment;
		}
		return this;
	}
}
