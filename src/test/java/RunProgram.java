import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Runs a program's main in a JVM of its own (the programs keep static state and call System.exit),
// in a working directory, with the given standard input.
class RunProgram {
	int rc;
	String out;

	RunProgram(File dir, String input, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", new File("target/classes").getAbsolutePath()));
		cmd.addAll(Arrays.asList(args));
		Process P = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		OutputStream OS = P.getOutputStream();
		if (input != null) {
			OS.write(input.getBytes());
		}
		OS.close();
		out = new String(P.getInputStream().readAllBytes());
		rc = P.waitFor();
	}
}
