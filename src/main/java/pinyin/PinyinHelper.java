package pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character is a token of type 2 with its pinyin (without
 * tone marks, upper case); each run of other characters is one token of type 1.
 */
public class PinyinHelper {
    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static class PinyinToken {
        public int type;
        public String text;
        public String pinyin;
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public ArrayList<PinyinToken> toPinyinTokens(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += ch.length();
            if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
                if (other.length() > 0) {
                    tokens.add(token(LATIN, other.toString(), other.toString()));
                    other.setLength(0);
                }
                tokens.add(token(PINYIN, ch, transliterator.transliterate(ch).toUpperCase()));
            } else {
                other.append(ch);
            }
        }
        if (other.length() > 0) {
            tokens.add(token(LATIN, other.toString(), other.toString()));
        }
        return tokens;
    }

    private static PinyinToken token(int type, String text, String pinyin) {
        PinyinToken token = new PinyinToken();
        token.type = type;
        token.text = text;
        token.pinyin = pinyin;
        return token;
    }
}
