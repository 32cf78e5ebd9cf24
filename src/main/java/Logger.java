import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

// Writes a program's messages to the console and, when a file name is given, to a log file.
class Logger {
	/**
	 * Static, so it counts errors from every Logger together.
	 */
	static int errorCount = 0;

	String fileName;
	boolean append;
	PrintWriter logFile = null;

	Logger(String fileName, boolean append, int verbosity) {
		this.fileName = fileName;
		this.append = append;
	}

	void Open() {
		// With no file name, messages go to the console only.
		if (fileName == null) {
			return;
		}
		try {
			// Auto flush: each line reaches the file at once, so a caller may return without Close.
			logFile = new PrintWriter(new FileWriter(fileName, append), true);
		} catch (IOException IOE) {
			System.out.println("Unable to open log file " + fileName + " : " + IOE.getMessage());
		}
	}

	void Close() {
		if (logFile != null) {
			logFile.close();
			logFile = null;
		}
	}

	void Both(String msg) {
		BothRaw(CurrentTimeStamp() + " " + msg);
	}

	void BothRaw(String msg) {
		System.out.println(msg);
		if (logFile != null) {
			logFile.println(msg);
		}
	}

	/**
	 * Log goes to the file alone when one is open, else to the console.
	 */
	void Log(String msg) {
		if (logFile != null) {
			logFile.println(msg);
		} else {
			System.out.println(msg);
		}
	}

	void Err(int code, String msg) {
		Err(code, msg, null, false);
	}

	void Err(int code, String msg, Exception e) {
		Err(code, msg, e, false);
	}

	void Err(int code, String msg, boolean abend) {
		Err(code, msg, null, abend);
	}

	void Err(int code, String msg, Exception e, boolean abend) {
		errorCount++;
		String line = "Error " + code + " : " + msg;
		if (e != null) {
			line = line + " : " + e.getMessage();
		}
		Both(line);
		// The log is closed before the exit, and the code becomes the exit status.
		if (abend) {
			Close();
			System.exit(code);
		}
	}

	String CurrentTimeStamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
} // end Logger
