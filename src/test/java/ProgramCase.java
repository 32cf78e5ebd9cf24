import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// Runs a program's main in a JVM of its own (the programs keep static state and call System.exit),
// in a temporary working directory, with the given standard input.
public abstract class ProgramCase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	int rc;
	String out;

	void run(String input, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", new File("target/classes").getAbsolutePath()));
		// The first argument names the main class; the rest reach the program.
		cmd.addAll(Arrays.asList(args));
		Process P = new ProcessBuilder(cmd).directory(tmp.getRoot()).redirectErrorStream(true).start();
		OutputStream OS = P.getOutputStream();
		if (input != null) {
			OS.write(input.getBytes());
		}
		// Closed even without input, so reads see end of input rather than waiting.
		OS.close();
		// Drain output before waitFor, or a full pipe can block the child forever.
		out = new String(P.getInputStream().readAllBytes());
		rc = P.waitFor();
	}

	File write(String name, String text) throws Exception {
		File F = new File(tmp.getRoot(), name);
		F.getParentFile().mkdirs();
		Files.write(F.toPath(), text.getBytes());
		return F;
	}

	String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
	}
}
