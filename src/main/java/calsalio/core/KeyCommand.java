/*
 * Pairs a key code with a flag saying whether it is pressed.
 */
package calsalio.core;

public class KeyCommand {

    public int keyCode;
    public boolean pressed;

    public KeyCommand(int kc, boolean press) {
        keyCode = kc;
        pressed = press;
    }
}
