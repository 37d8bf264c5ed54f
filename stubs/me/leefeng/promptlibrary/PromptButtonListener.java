// Stand-in for promptlibrary's PromptButtonListener: told which button of an action sheet was
// tapped. Written for this app.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
