/*
 * Declares the callbacks a game state implements: entering, leaving, updating with a time delta,
 * drawing, and key and touch input.
 */
package calsalio.engine;

public interface IGameState {

    public void OnEnter();

    public void OnLeave();

    public void OnUpdate(float deltaTime);

    public void OnDraw();

    public void OnKeyPressed(int keyCode);

    public void OnKeyReleased(int keyCode);

    public boolean processTouchCommand(int eventX, int eventY);
}
