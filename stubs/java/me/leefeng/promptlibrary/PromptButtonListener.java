// Stand-in for promptlibrary (me.leefeng.promptlibrary), written for this app: tap on a PromptDialog button.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
