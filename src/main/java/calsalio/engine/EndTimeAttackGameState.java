/*
 * Shows a time-attack result with the current run's time next to the best time kept since the last
 * reset. Both values are static, so the best time carries over between runs. A best time of 0
 * means that no run has been recorded yet.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Game;
import calsalio.gui.TimeAttackResultsScreen;

public class EndTimeAttackGameState implements IGameState {
	private static long currentTotalTime = 0;
	private static long bestTotalTime = 0;

	public static void reset() {
		currentTotalTime = 0;
		bestTotalTime = 0;
	}

	public void OnEnter() {
		Kart currentPlayer = Game.getLocalPlayer();
		currentTotalTime = currentPlayer.totalTime;

		// The first run, or any faster run, replaces the best time. For example, runs of 5000 and
		// then 4800 leave 4800 as the best.
		if (bestTotalTime == 0
			|| bestTotalTime > currentTotalTime) bestTotalTime = currentPlayer.totalTime;

		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_ROT);

		UIScreen.SetCurrentScreen(new TimeAttackResultsScreen(currentTotalTime, bestTotalTime));
	}

	public void OnLeave() {
	}

	public void OnUpdate(float deltaTime) {
	}

	public void OnKeyPressed(int keyCode) {
	}

	public void OnKeyReleased(int keyCode) {
	}

	public boolean processTouchCommand(int x, int y) {
		return false;
	}

	public void OnDraw() {
		if (!Application.getGame().isGamePaused()) {
		}
	}
}
