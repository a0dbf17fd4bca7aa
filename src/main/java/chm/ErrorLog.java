/*
 * Keeps only the most recent error, as a code, class name, method name and message; each set call
 * overwrites all four. getInstance lazily creates one shared instance. The header readers pass
 * code 1 (the value of LEVEL_ERROR) and their signature string as the class name.
 */
package chm;

public class ErrorLog {
    public static final int LEVEL_INFO = 0;
    public static final int LEVEL_ERROR = 1;
    public static ErrorLog instance = null;
    public String className = "";
    public String message = "";
    public String methodName = "";
    public int code = 0;

    public static ErrorLog getInstance() {
        if (instance == null) {
            instance = new ErrorLog();
        }
        return instance;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public String getMethodName() {
        return this.methodName;
    }

    @Override
    public String toString() {
        return String.format("Code:%d, ClassName:%s, MethodName:%s, message:%s", new Object[]{Integer.valueOf(this.code), this.className, this.methodName, this.message});
    }

    public String getClassName() {
        return this.className;
    }

    public void set(int code, String className, String methodName, String message) {
        this.code = code;
        this.message = message;
        this.className = className;
        this.methodName = methodName;
    }
}
