/*
 * A single callback that receives the submitted text string.
 */
package app.listener2;

/**
 * 文本提交监听器
 */
public interface TextSubmitListener {
    void onTextSubmitted(String text);
}
