package host;

import calsalio.core.Application;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test of a job: the program starts on a device whose storage begins empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	@Rule
	public TemporaryFolder device = new TemporaryFolder();

	/** Starts the program, picks English, answers yes to sound and waits for the main menu. */
	protected void toMainMenu() throws Exception {
		toMainMenu(null);
	}

	/** The same, on a device holding the stores of src/test/resources/device/STORED. */
	protected void toMainMenu(String stored) throws Exception {
		if (stored != null) {
			Host.copy(new File("src/test/resources/device/" + stored), device.getRoot());
		}
		Host.start(800, 480, device.getRoot());
		Host.play("fire soft-left");
		Host.waitFor("MainMenu", 10000);
	}

	protected static String text(String plain) {
		return Application.defaultFont.encodeDynamicString(plain);
	}

	/** A private field's value, for what a screen keeps to itself (owner null for a static field). */
	protected static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
