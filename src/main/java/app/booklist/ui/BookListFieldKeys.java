package app.booklist.ui;

public class BookListFieldKeys {

    public String extendsKey;
    public String privateKey;
    public int publicKey;
    public int throwsKey;
    public int defaultKey;
    public int nativeKey;
    public int switchKey;
    public String staticKey;
    public int gotoKey;
    public String whileKey;
    public int finallyKey;
    public String importKey;
    public String abstractKey;
    public String packageKey;
    public String booleanKey;
    public String returnKey;
    public String doubleKey;
    public String breakKey;
    public String longKey;
    public String voidKey;
    public String charKey;
    public String thisKey;
    public String emptyKey = "";
}
