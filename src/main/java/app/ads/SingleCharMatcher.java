package app.ads;

public final class SingleCharMatcher extends AbstractBuilder {
    public final char expected;

    public SingleCharMatcher(char match) {
        this.expected = match;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final String toString() {
        int value = this.expected;
        char[] chars = {'\\', 'u', 0, 0, 0, 0};
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(value & 0xf);
            value >>= 4;
        }
        return "CharMatcher.is('" + String.copyValueOf(chars) + "')";
    }
}
