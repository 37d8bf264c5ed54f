// Stand-in for promptlibrary's PromptButton: the text, colour and listener of one action sheet
// row. Written for this app.
package me.leefeng.promptlibrary;

public class PromptButton {
    final String text;
    final PromptButtonListener listener;
    int textColor = 0xFF333333;

    /**
     * listener may be null: tapping the button then only closes the sheet.
     */
    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
