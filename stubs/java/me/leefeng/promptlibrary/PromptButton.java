// Stand-in for promptlibrary (me.leefeng.promptlibrary), written for this app: a PromptDialog button, its text, colours and listener.
package me.leefeng.promptlibrary;

public class PromptButton {
    final String text;
    final PromptButtonListener listener;
    int textColor = 0xff1e88e5;
    int focusBacColor = 0xffeeeeee;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }
}
